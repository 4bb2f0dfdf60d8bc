/*
 * Wraps a plain function as an Animator.AnimatorListener that runs onEnd when the animation ends
 * and ignores start, repeat and cancel.
 */
package app.barrage

import android.animation.Animator

/**
 * 动画结束回调监听器
 */
class CloseOnEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        onEnd()
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }

}
