/*
 * Acts as a queue drain for a ClubMsgScrollView. Each time an animation ends, it starts the player
 * with the head of pendingData and then removes that entry, or hides the view once the queue is
 * empty.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zhy.qianyan.view.ClubMsgScrollView

/**
 * 跑马灯列表动画循环
 */
class ClubMsgScrollAnimListener(
    val scrollView: ClubMsgScrollView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (scrollView.pendingData.isEmpty()) {
            scrollView.visibility = View.GONE
        } else {
            ClubMsgScrollView.startPlayer(
                scrollView,
                scrollView.pendingData.first()
            )
            scrollView.pendingData.removeFirst()
        }
    }
}
