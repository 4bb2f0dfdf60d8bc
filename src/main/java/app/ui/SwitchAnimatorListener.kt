package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zhy.qianyan.view.QYHorizontalScrollView

/**
 * it must match kind: a QYHorizontalScrollView for 0 or an H4.g_2 for 1, or the cast throws
 * ClassCastException. Other kinds only run the default callbacks.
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

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            1 -> {
                val host = it as H4.g_2
                host.b.h(true)
            }
            else -> super.onAnimationStart(animator)
        }
    }
}
