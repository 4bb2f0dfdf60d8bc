package app.barrage

import android.animation.Animator

/**
 * 动画结束回调监听器
 */
class CloseOnEndListener(private val host: BagDialog) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        host.dismiss()
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }

}
