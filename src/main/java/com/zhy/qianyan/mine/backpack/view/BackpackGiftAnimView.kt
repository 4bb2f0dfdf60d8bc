/*
 * Shows a reward overlay for a received backpack gift, then lets the user share it or close it.
 * addGift stores the data and starts a 2.5 s scale-up of the heart image. When the X scale ends,
 * an endless wing rock starts and the star frame animation runs with the gift fields filled in.
 * One second later the info row, share button and close button appear. Closing fades the container
 * out over 500 ms, then hides every part and cancels the wing animator.
 */
package com.zhy.qianyan.mine.backpack.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.ObjectAnimator
import com.nineoldandroids.animation.ValueAnimator
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.mine.backpack.bean.BackpackGiftAnimData
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.CustomShareDialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Description：背包礼物获得动画View
 */
class BackpackGiftAnimView : RelativeLayout {
    /**
     * Each getter runs findViewById on every access and caches nothing, so these work only after
     * initView has inflated the layout into this view.
     */
    private val rlGiftAnimView: RelativeLayout get() = findViewById(R.id.rlGiftAnimView)
    private val ivWing: ImageView get() = findViewById(R.id.ivWing)
    private val ivLove: ImageView get() = findViewById(R.id.ivLove)
    private val ivOutSmallLove: ImageView get() = findViewById(R.id.ivOutSmallLove)
    private val ivGift: ImageView get() = findViewById(R.id.ivGift)
    private val llInfo: LinearLayout get() = findViewById(R.id.llInfo)
    private val tvGiftName: TextView get() = findViewById(R.id.tvGiftName)
    private val tvGiftNum: TextView get() = findViewById(R.id.tvGiftNum)
    private val ivShare: ImageView get() = findViewById(R.id.ivShare)
    private val ivClose: ImageView get() = findViewById(R.id.ivClose)


    /**
     * Holds the last gift passed to addGift; the share handler and setStarAnim do nothing while it
     * is null.
     */
    private var mData:BackpackGiftAnimData?=null

    constructor(context: Context) : super(context){
        initOperate()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        initOperate()
        initView()
    }

    private fun initView(){
        val mInflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflation attaches the layout as children of this view, and it must come before the
        // listener setup below because the getters look the children up.
        mInflater.inflate(R.layout.view_backpack_gift_anim, this)

        ivClose.setOnClickListener {
            hideAnim()
        }

        ivShare.setOnClickListener{
            mData?.also {data ->
                val shareTitle = when(data.giftType){
                    0->"我获得了${data.giftName}达人碎片"
                    1->"我获得了礼物${data.giftName}"
                    2->"我获得了${data.giftName}能量碎片"
                    3->"来一起收集cp勋章吧~"
                    else->"我获得了礼物${data.giftName}"
                }

                val shareContent = when(data.giftType){
                    0->"好开心，又获得一枚碎片，来一起集碎片吧~"
                    1->"好开心，又获得了礼物，来我们互赠礼物吧~"
                    2->"好开心，又获得了一枚碎片，来一起收集碎片吧~"
                    3->"我获得了${data.giftName}勋章，好开心~"
                    else->"好开心，又获得了礼物，来我们互赠礼物吧~"
                }

                // The share link combines the gift id with the current user's id from UserInfo.
                CustomShareDialog(
                        context,
                        URLConstant.getBackpackGiftShareUrl(data.giftId, UserInfo.getUserInfo().userId),
                        shareTitle,
                        shareContent,
                        QYEnum.ShareType.INVITE_OUTSIDE,false,0).showAlert()
            }
        }

    }

    /**
     * This is the public entry point, and each call replaces the stored gift before the sequence
     * starts again.
     */
    fun addGift(data:BackpackGiftAnimData){
        mData=data
        giftAnim()
    }

    /**
     * This shared 2500 ms length is used both for the heart scale-up and for each cycle of the
     * wing rotation.
     */
    private val duration = 2500L

    private var animIsStart = false

    /**
     * Keeps the one wing animator allowed to run, so it can be cancelled before it is replaced or
     * when the overlay hides.
     */
    private var mWingAnim: ObjectAnimator? = null

    /**
     * 显示礼物获取动画
     */
    private fun giftAnim(){
        animIsStart = true
        ivLove.visibility = View.VISIBLE
        rlGiftAnimView.visibility = View.VISIBLE
        // Alpha is reset to 1 here because the fade in hideAnim leaves the container at 0.
        rlGiftAnimView.alpha = 1f
        // X and Y scale run in parallel with the same keyframes and duration, so the heart grows
        // evenly from nothing to full size.
        val loveScaleXAnim = ObjectAnimator.ofFloat(ivLove, "scaleX",
                0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f)
        loveScaleXAnim.duration = duration
        loveScaleXAnim.start()
        // Only the X animator's end moves the sequence on, to the wing rock and then the star
        // background.
        loveScaleXAnim.addListener(object :Animator.AnimatorListener{
            override fun onAnimationEnd(p0: Animator) {
                wingAnim()
                setStarAnim()
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }

        })
        val loveScaleYAnim = ObjectAnimator.ofFloat(ivLove, "scaleY",
                0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f)
        loveScaleYAnim.duration = duration
        loveScaleYAnim.start()
    }


    fun setStarAnim(){
        mData?.also{
            // For example, a giftNum of 3 gives the label 礼物 +3.
            val text="礼物 +"+it.giftNum
            tvGiftNum.text = text
            tvGiftName.text = it.giftName

            GlideImageLoader.loadImage(ivGift, it.giftImg)
            rlGiftAnimView.setBackgroundResource(R.drawable.stars)
            // The cast relies on R.drawable.stars being a frame-animation drawable; any other
            // drawable type would throw a ClassCastException here.
            val animationDrawable = rlGiftAnimView.background as AnimationDrawable
            animationDrawable.start()
        }

    }


    fun wingAnim(){
        ivWing.visibility = View.VISIBLE
        val mWingObjectAnimationRotate = ObjectAnimator.ofFloat(
                ivWing, "rotation", 10f, 7f, 4f, 0f, -4f, -7f, -10f, -7f, -4f, 0f, 4f, 7f, 10f)
        mWingObjectAnimationRotate.duration = duration
        mWingObjectAnimationRotate.repeatCount = ValueAnimator.INFINITE
        mWingObjectAnimationRotate.repeatMode = ValueAnimator.INFINITE
        // Cancelling the previous animator keeps two endless rotations from driving the same wing
        // view when addGift is called again.
        mWingAnim?.cancel()
        mWingAnim = mWingObjectAnimationRotate
        mWingObjectAnimationRotate.start()
        // A Handler made without arguments uses the calling thread's looper. Here that is the
        // animator callback's thread, so the buttons are shown there after 1000 ms.
        Handler().postDelayed({
            ivOutSmallLove.visibility = View.VISIBLE
            llInfo.visibility = View.VISIBLE
            ivShare.visibility = View.VISIBLE
            ivClose.visibility = View.VISIBLE
        }, 1000)
    }


    /**
     * 隐藏动画
     */
    private fun hideAnim(){
        val mObjectAnimationHidden = ObjectAnimator.ofFloat(rlGiftAnimView, "alpha", 1f, 0f)
        mObjectAnimationHidden.duration = 500
        mObjectAnimationHidden.start()
        mObjectAnimationHidden.addListener(object :Animator.AnimatorListener{
            override fun onAnimationEnd(p0: Animator) {
                // Clearing the background removes the star frame drawable, so the next setStarAnim
                // starts from a freshly set drawable.
                rlGiftAnimView.setBackgroundResource(0)
                rlGiftAnimView.visibility = View.GONE
                mWingAnim?.cancel()
                mWingAnim = null
                ivWing.visibility = View.GONE
                ivLove.visibility = View.GONE
                ivOutSmallLove.visibility = View.GONE
                llInfo.visibility = View.GONE
                ivShare.visibility = View.GONE
                ivClose.visibility = View.GONE
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }

        })
    }

    /**
     * 初始化操作
     */
    private fun initOperate(){
    }

}
