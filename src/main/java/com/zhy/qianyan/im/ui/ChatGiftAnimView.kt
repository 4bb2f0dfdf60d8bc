/*
 * Plays queued chat gift messages one at a time as a chained animation inside an inflated layout.
 * A heart first grows from nothing, then the wing swing and the gift details run together, and
 * finally the whole panel fades out. Each step starts the next from its end listener: giftAnim,
 * then wingAnim with setStarAnim, then hideAnim, then giftAnim again while messages remain. The
 * list and the animIsStart flag are shared across these steps: the message at the head is the one
 * on screen, and the flag stops a new add from starting a second chain.
 */
package com.zhy.qianyan.im.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.nineoldandroids.animation.ObjectAnimator
import com.zhy.qianyan.R
import com.zhy.qianyan.im.bean.ChatGiftAnimData
import com.zhy.qianyan.utils.image.GlideImageLoader
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 聊天礼物动画view
 */
class ChatGiftAnimView : RelativeLayout {
    /**
     * Each of these getters calls findViewById again on every access instead of holding a
     * reference, so they only work after initView has inflated the layout into this view.
     */
    private val ivFromAvatar: ImageView get() = findViewById(R.id.ivFromAvatar)
    private val ivGift: ImageView get() = findViewById(R.id.ivGift)
    private val ivLove: ImageView get() = findViewById(R.id.ivLove)
    private val ivOutSmallLove: ImageView get() = findViewById(R.id.ivOutSmallLove)
    private val ivToAvatar: ImageView get() = findViewById(R.id.ivToAvatar)
    private val ivWing: ImageView get() = findViewById(R.id.ivWing)
    private val llInfo: LinearLayout get() = findViewById(R.id.llInfo)
    private val llUser: LinearLayout get() = findViewById(R.id.llUser)
    private val rlGiftAnimView: RelativeLayout get() = findViewById(R.id.rlGiftAnimView)
    private val tvGiftName: TextView get() = findViewById(R.id.tvGiftName)

    /**
     * 爱心动画
     */
    private lateinit var loveAnim: ObjectAnimator

    /**
     * 礼物动画
     */
    private var rocketAnimation: AnimationDrawable? = null

    /**
     * 翅膀的动画
     */
    private lateinit var wingAnim: ObjectAnimator

    /**
     * 隐藏的动画
     */
    private lateinit var hideAnim: ObjectAnimator

    /**
     * 礼物message的list
     */
    private var giftMessageList: MutableList<ChatGiftAnimData> = ArrayList()

    /**
     * 动画是否播放
     */
    private var animIsStart: Boolean = false

    /**
     * 动画时间
     */
    private val duration: Long = 2500

    constructor(context: Context) : super(context) {
        initOperate()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initOperate()
        initView()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.chat_gift_anim_view, this)
    }

    /**
     * 添加一个礼物的消息
     */
    fun addGiftMessage(giftMessage: ChatGiftAnimData) {
        // A message added during a running chain only waits in the list, and hideAnim picks it up
        // later, so each gift takes about 2500 + 3000 + 500 = 6000 ms.
        giftMessageList.add(giftMessage)
        if (animIsStart) {
            return
        }
        giftAnim()
    }

    /**
     * 礼物的动画
     */
    private fun giftAnim() {
        // The flag is set before any animator starts, so an add that arrives during the heart
        // animation does not start a second chain.
        animIsStart = true
        ivLove.visibility = View.VISIBLE
        rlGiftAnimView.visibility = View.VISIBLE
        // Alpha is reset to 1 because the fade in hideAnim leaves the panel at 0 before a queued
        // gift replays.
        rlGiftAnimView.alpha = 1f
        loveAnim = ObjectAnimator.ofFloat(ivLove, "scaleX", 0f, 0.2f, 0.4f,
                0.6f, 0.8f, 1f)
        loveAnim.duration = duration
        loveAnim.start()

        val loveAnims = ObjectAnimator.ofFloat(ivLove, "scaleY", 0f, 0.2f, 0.4f, 0.6f,
                0.8f, 1f)
        loveAnims.duration = duration
        loveAnims.start()
        // Only the scaleX animator drives the next step; scaleY has the same duration, so both
        // axes finish together.
        loveAnim.addListener(object : com.nineoldandroids.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animator: com.nineoldandroids.animation.Animator) {
            }

            override fun onAnimationRepeat(animator: com.nineoldandroids.animation.Animator) {
            }

            override fun onAnimationEnd(animator: com.nineoldandroids.animation.Animator) {
                wingAnim()
                setStarAnim()
            }

            override fun onAnimationCancel(animator: com.nineoldandroids.animation.Animator) {
            }
        })
    }

    /**
     * 星星的动画
     */
    fun setStarAnim() {
        llUser.visibility = View.VISIBLE
        // The head of the list is read but not removed, so it stays the shown gift until hideAnim
        // ends; an empty list would throw here.
        val chatGiftAnimData = giftMessageList[0]
        // For example, a name of Rose and a count of 3 produce "Rose×3".
        tvGiftName.text = chatGiftAnimData.giftName + "×" + chatGiftAnimData.giftNum
        GlideImageLoader.loadImage(ivGift, chatGiftAnimData.giftImg, false)
        GlideImageLoader.loadCircleAvatar(ivFromAvatar, chatGiftAnimData.sendUserAvatar)
        GlideImageLoader.loadCircleAvatar(ivToAvatar, chatGiftAnimData.receiveUserAvatar)
        rlGiftAnimView.setBackgroundResource(R.drawable.stars)
        // The stars drawable is cast to AnimationDrawable to run it as a frame animation, and the
        // background is cleared again in hideAnim.
        rocketAnimation = rlGiftAnimView.background as AnimationDrawable?
        rocketAnimation?.start()
    }

    /**
     * 翅膀的动画
     */
    fun wingAnim() {
        ivWing.visibility = View.VISIBLE
        // The 13 key values swing the wing from 10 to -10 degrees and back, so each of the 12
        // steps lasts 3000 / 12 = 250 ms.
        wingAnim = ObjectAnimator.ofFloat(ivWing, "rotation", 10f, 7f, 4f,
                0f, -4f, -7f, -10f, -7f, -4f, 0f, 4f, 7f, 10f)
        wingAnim.duration = 3000
        wingAnim.start()
        wingAnim.addListener(object : com.nineoldandroids.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animator: com.nineoldandroids.animation.Animator) {
            }

            override fun onAnimationRepeat(animator: com.nineoldandroids.animation.Animator) {
            }

            override fun onAnimationEnd(animator: com.nineoldandroids.animation.Animator) {
                hideAnim()
            }

            override fun onAnimationCancel(animator: com.nineoldandroids.animation.Animator) {
            }
        })
        // The small heart and the info row appear 1000 ms into the 3000 ms swing rather than at
        // its start.
        Handler().postDelayed({
            ivOutSmallLove.visibility = View.VISIBLE
            llInfo.visibility = View.VISIBLE
        }, 1000)
    }

    /**
     * 隐藏的动画
     */
    fun hideAnim() {
        // The fade targets the whole panel, so every child fades together before the views are
        // hidden.
        hideAnim = ObjectAnimator.ofFloat(rlGiftAnimView, "alpha", 1f, 0f)
        hideAnim.duration = 500
        hideAnim.start()
        hideAnim.addListener(object : com.nineoldandroids.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animator: com.nineoldandroids.animation.Animator) {
            }

            override fun onAnimationRepeat(animator: com.nineoldandroids.animation.Animator) {
            }

            override fun onAnimationEnd(animator: com.nineoldandroids.animation.Animator) {
                rlGiftAnimView.setBackgroundResource(0)   //清除动画
                rlGiftAnimView.visibility = View.GONE   //隐藏动画
                ivWing.visibility = View.GONE
                ivLove.visibility = View.GONE
                ivOutSmallLove.visibility = View.GONE
                llUser.visibility = View.GONE
                llInfo.visibility = View.GONE
                // The shown gift is removed from the list only here, at the end of the fade.
                if (giftMessageList.size > 0) {
                    giftMessageList.removeAt(0)
                }
                // When the list is empty the chain stops and the flag clears, so the next
                // addGiftMessage starts a new chain; otherwise the next head plays at once.
                if (giftMessageList.size == 0) {  //队列已空，不再动画
                    animIsStart = false
                    rlGiftAnimView.visibility = View.GONE
                } else {  //还有礼物，继续播放下一个
                    giftAnim()
                }
            }

            override fun onAnimationCancel(animator: com.nineoldandroids.animation.Animator) {
            }
        })
    }

    private fun initOperate() {
    }
}
