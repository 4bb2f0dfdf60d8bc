/*
 * Shows gift-send messages as barrage items that rise from the bottom of an inner container, fade
 * in, keep rising and are then removed. addMessage queues a message, resets the shared index to 0
 * and, if nothing is showing, restarts a daemon Timer that raises the index every 2 s and posts an
 * RxBus event; it then calls addView once. addView reads the index and either ends the run when
 * the index is past the list, or inflates one item and passes it to doAnim, which binds that
 * message and chains two translation animations. The index is read and written under
 * synchronized(this) because the timer thread writes it while the UI thread reads it.
 */
package com.zhy.qianyan.im.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.QYClubGiftSendMessage
import app.signing.DensityUtils
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

import java.util.Timer
import java.util.TimerTask

/**
 * 冲榜弹幕展示view
 */
class RushBarrageView : RelativeLayout {

    companion object {
        private const val TAG = "RushBarrageView"
    }

    //是否正在展示
    private var isShow = false

    //展示的位置索引
    private var position = 0

    //弹幕列表
    private var barrageList: MutableList<QYClubGiftSendMessage> = mutableListOf()

    //定时器，每2s通知展示下一个
    var timer: Timer = Timer(true)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.club_rush_barrage_view, this)
    }

    fun addMessage(message: QYClubGiftSendMessage){
        barrageList.add(message)
        synchronized(this) { position = 0 }
        if (isShow){
            return
        }

        // Runs on the Timer thread, so it only raises the index and posts event 3020 and touches
        // no views.
        var task1: TimerTask = object : TimerTask() {
            override fun run() {
                val current = synchronized(this@RushBarrageView) { position += 1; position }
                RxBus.getDefault().post(RxBusEvent(3020, true))
                LogUtil.d("xyw", "position$current")
            }
        }
        timer.cancel()
        timer = Timer(true)
        // First run after 2000 ms, then every 2000 ms until cancelled.
        timer.schedule(task1, 2000, 2000)
        addView()
    }

    fun addView(){
        val index = synchronized(this) { position }
        // Example: with 3 queued messages, index 3 > 2 ends the run, so the timer stops, the list
        // is emptied and the index returns to 0 for the next addMessage.
        if (index>barrageList.count()-1){
            timer.cancel()
            isShow = false
            barrageList = mutableListOf()
            synchronized(this) { position = 0 }
            return
        }

        isShow = true
        val v = LayoutInflater.from(context).inflate(R.layout.club_rush_barrage_item, null)
        val ll = findViewById<RelativeLayout>(R.id.rlBarrage)
        // The item is inflated with no parent, so addView gives it default
        // RelativeLayout.LayoutParams from rlBarrage, which the cast on the next line relies on.
        ll.addView(v)

        val param = v.layoutParams as LayoutParams
        v.visibility = View.VISIBLE
        // Pins the item to the bottom of rlBarrage, so negative translationY moves it upward from
        // there.
        param.addRule(ALIGN_PARENT_BOTTOM, TRUE)

        doAnim(v, index)
    }

    private fun doAnim(v: View, index: Int){
        val data = barrageList[index]
        val ivSex = v.findViewById<ImageView>(R.id.ivSex)
        val ivAvatar = v.findViewById<ImageView>(R.id.ivAvatar)
        val tvContent = v.findViewById<TextView>(R.id.tvContent)
        val ivIcon = v.findViewById<ImageView>(R.id.ivIcon)

        val item = v.findViewById<ConstraintLayout>(R.id.clBarrage)
        ScreenUtils.setViewLay(item, DensityUtils.dp2px(context, 46f), DensityUtils.dp2px(context, 175f))

        // Only sex 1 gets the boy border; every other value gets the girl border.
        if (data.sex==1) ivSex.setBackgroundResource(R.drawable.shape_boy_avatar_border)
        else ivSex.setBackgroundResource(R.drawable.shape_girl_avatar_border)
        tvContent.text = data.content
        GlideImageLoader.loadCircleAvatar(ivAvatar, data.avatar)
        GlideImageLoader.loadImage(ivIcon, data.giftIcon)

        // With one value, translationY runs from its current value to -46 dp; alpha runs 0 to 1 at
        // the same 2000 ms linear pace, so both finish together.
        val animator = ObjectAnimator.ofFloat(item, "translationY", -DensityUtils.dp2px(context, 46f).toFloat());
        val animator1 = ObjectAnimator.ofFloat(item, "alpha", 0f, 1f);
        animator1.duration = 2000
        animator1.interpolator = LinearInterpolator()
        animator.duration = 2000
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Second phase goes from -46 dp to -138 dp, another 92 dp over 4000 ms, at half
                // the speed of the first phase.
                val animator = ObjectAnimator.ofFloat(item, "translationY", -DensityUtils.dp2px(context, 138f).toFloat());
                animator.duration = 4000
                animator.interpolator = LinearInterpolator()
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        val linearLayout = findViewById<RelativeLayout>(R.id.rlBarrage)
                        // Taking the finished item out stops rlBarrage from keeping every item
                        // ever shown.
                        linearLayout.removeView(v)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                animator.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()
        animator1.start()
    }
}
