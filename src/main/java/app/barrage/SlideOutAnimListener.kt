/*
 * Resumes a suspended coroutine when the slide-out animation ends, letting slideOut wait for it.
 * Repeat, start and cancel callbacks are ignored.
 */
package app.barrage

import android.animation.Animator
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SlideOutAnimListener(private val continuation: Continuation<Unit>) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * Each continuation may be resumed once, so each listener serves a single animator run.
     */
    override fun onAnimationEnd(animation: Animator) {
        continuation.resume(Unit)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
