/*
 * A one-line marquee of club messages. Each batch is laid out as a row of avatar and text items,
 * and the row's translationX is animated from the screen's right edge until it has left on the
 * left. Batches that arrive during a pass wait in a FIFO queue. When a pass ends, its end listener
 * starts the next queued batch, so batches play one after another.
 */
package com.zhy.qianyan.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ClubMsgInfo
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import app.ui.binding.HorizontalItemBinding

class ClubMsgScrollView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {

    private val binding: HorizontalItemBinding =
        HorizontalItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Batches waiting their turn, in arrival order; the head is removed when a pass ends.
     */
    private val pendingData = ArrayList<List<ClubMsgInfo>>()

    /**
     * The latest animator, checked by setData to tell whether a pass is running.
     */
    private var currentAnimator: Animator? = null

    private fun getScreenWidth(): Int {
        val metrics: DisplayMetrics = DeviceInfoUtils.getDisplayMetrics(context)
        return metrics.widthPixels
    }

    private fun setPlayer(messages: List<ClubMsgInfo>) {
        // 屏蔽手动滑动
        setOnTouchListener { _, _ -> true }
        val msgsNum = messages.size
        val scrollLl = binding.inflated as LinearLayout
        // Clears the previous batch so the new items do not stack onto it.
        scrollLl.removeAllViews()
        visibility = VISIBLE
        for (i in 0 until msgsNum) {
            val rootView = View.inflate(context, R.layout.single_line, null)
            val avatarIv: AvatarView = rootView.findViewById(R.id.avatarIv)
            val mgsTv: TextView = rootView.findViewById(R.id.mgsTv)
            val msgUser = messages[i]
            mgsTv.text = " " + msgUser.mgsContent
            avatarIv.setAvatarFromUser(msgUser.user)
            // An 80-pixel spacer before each message sets the gap between items.
            scrollLl.addView(View(context), LinearLayout.LayoutParams(80, ViewGroup.LayoutParams.WRAP_CONTENT))
            scrollLl.addView(rootView)
        }
        // Measuring with UNSPECIFIED gives the row's full natural width, even when it is wider
        // than the screen.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        scrollLl.measure(w, h)
        val childWidth: Float = scrollLl.measuredWidth.toFloat()
        // Example: on a 1080-pixel screen with a 2000-pixel row, the row moves from 1080 to -2000,
        // a 3080-pixel run ending fully off screen. An empty batch has width 0 and ends at 0.
        val scrollAnimator = ObjectAnimator.ofFloat(scrollLl, "translationX", getScreenWidth().toFloat(), -childWidth)
        // The duration is 10 ms per pixel of row width, not of the distance travelled: a
        // 2000-pixel row plays for 20000 ms.
        scrollAnimator.duration = (10 * childWidth).toLong()
        scrollAnimator.interpolator = LinearInterpolator()
        scrollAnimator.repeatCount = 0
        currentAnimator = scrollAnimator
        scrollAnimator.start()
        // The listener is added right after start, which is still before the end event. Each pass
        // makes a new animator, so listeners do not pile up.
        scrollAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 播完后继续播放排队的消息
                if (pendingData.isNotEmpty()) {
                    // Takes the oldest batch; the next pass's listener drains the rest of the
                    // queue one batch at a time.
                    setPlayer(pendingData.removeAt(0))
                }
            }
        })
    }

    fun setData(data: List<ClubMsgInfo>) {
        // A view that is not shown or not playing starts at once; while a pass runs, data waits
        // until the current pass ends.
        if (!this.isShown || currentAnimator?.isRunning != true) {
            setPlayer(data)
        } else {
            pendingData.add(data)
        }
    }
}
