package app.image.request

import android.view.View
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.Job

/**
 * Holds the current request of a [View], restarts it when the view is attached to a window
 * and cancels it when the view is detached.
 */
class ViewTargetRequestManager : View.OnAttachStateChangeListener {
    var requestDelegate: ViewTargetRequestDelegate? = null
    var setProvider: LinkedSetFactory? = null
    var job: Job? = null
    var isAttached = false

    /**
     * The stored request is enqueued again on attach. isAttached is only set when a delegate
     * exists.
     */
    override fun onViewAttachedToWindow(view: View) {
        val requestDelegate = requestDelegate
        if (requestDelegate != null) {
            isAttached = true
            requestDelegate.imageLoader.enqueue(request = requestDelegate.request)
        }
    }

    /**
     * The job is cancelled and the observers are removed, but requestDelegate stays set, so a
     * later attach restarts the same request.
     */
    override fun onViewDetachedFromWindow(view: View) {
        val requestDelegate = requestDelegate
        if (requestDelegate != null) {
            requestDelegate.job.cancel()
            val target1 = requestDelegate.target
            val lifecycle = requestDelegate.lifecycle
            if (target1 is LifecycleObserver) {
                lifecycle.removeObserver(target1)
            }
            lifecycle.removeObserver(requestDelegate)
        }
    }
}
