package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zhy.qianyan.view.QYHorizontalScrollView

/**
 * it must be a QYHorizontalScrollView for kind 0, or the cast throws ClassCastException. Other
 * kinds only run the default callbacks.
 */
class SwitchAnimatorListener(
    val kind: Int, val it: Any
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animator)
                // 动画结束后，让视图不可见
                val qyHorizontalScrollView = it as QYHorizontalScrollView
                qyHorizontalScrollView.visibility = View.GONE
            }
            else -> super.onAnimationEnd(animator)
        }
    }
}
