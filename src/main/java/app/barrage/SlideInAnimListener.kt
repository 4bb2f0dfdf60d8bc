/*
 * Resumes a suspended coroutine when the slide-in animation ends, letting slideIn wait for it. The
 * other callbacks do nothing.
 */
package app.barrage

import android.animation.Animator
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SlideInAnimListener(private val continuation: Continuation<Unit>) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * Android also calls this after a cancel, so a cancelled slide still resumes the waiting
     * coroutine.
     */
    override fun onAnimationEnd(animation: Animator) {
        continuation.resume(Unit)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
