package app.image.request

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.image.loader.ImageLoader2
import app.imagetarget.ViewTarget
import app.imagetarget.requestManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Ties a request to the lifecycle of its view target. Cancels the request when its lifecycle
 * is destroyed and replaces the view's previous request on start.
 */
class ViewTargetRequestDelegate(
    val imageLoader: ImageLoader2,
    val request: ImageRequest,
    val target: ViewTarget<*>,
    val lifecycle: Lifecycle,
    val job: Job
) : RequestDelegate, DefaultLifecycleObserver {
    override fun start() {
        // Register the delegate with the lifecycle.
        lifecycle.addObserver(this)
        // Removing before adding leaves the target registered once on this lifecycle, even if it
        // was added earlier.
        val target = target
        if (target is LifecycleObserver) {
            lifecycle.removeObserver(target)
            lifecycle.addObserver(target)
        }

        // Replace the view's current request with this one.
        val manager = target.view.requestManager
        // Inside apply, job, target and lifecycle belong to the view's previous delegate. Its job
        // is cancelled and its observers are unregistered before it is replaced.
        manager.requestDelegate?.apply {
            job.cancel()
            val target1 = this.target
            val lifecycle = lifecycle
            if (target1 is LifecycleObserver) {
                lifecycle.removeObserver(target1)
            }
            lifecycle.removeObserver(this)
        }
        manager.requestDelegate = this
    }

    override fun complete() {
    }

    /**
     * A detached view keeps this delegate as its current request. The thrown CancellationException
     * aborts the load, and attaching the view enqueues the request again.
     */
    override fun assertActive() {
        if (!target.view.isAttachedToWindow) {
            // Keep this request on the view so it can be restarted once the view is attached.
            val manager = target.view.requestManager
            manager.requestDelegate?.apply {
                job.cancel()
                val target1 = this.target
                val lifecycle = lifecycle
                if (target1 is LifecycleObserver) {
                    lifecycle.removeObserver(target1)
                }
                lifecycle.removeObserver(this)
            }
            manager.requestDelegate = this
            throw CancellationException("'ViewTarget.view' must be attached to a window.")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}

    /**
     * Holding the manager's lock means only one clear job is pending. Any earlier one is cancelled
     * first. Main.immediate runs the block at once when already on the main thread.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val manager = target.view.requestManager
        synchronized(manager) {
            manager.job?.cancel()
            // Clear the view's current request on the main thread.
            manager.job = GlobalScope.launch(Dispatchers.Main.immediate) {
                val requestDelegate = manager.requestDelegate
                if (requestDelegate != null) {
                    requestDelegate.job.cancel()
                    val target1 = requestDelegate.target
                    val lifecycle = requestDelegate.lifecycle
                    if (target1 is LifecycleObserver) {
                        lifecycle.removeObserver(target1)
                    }
                    lifecycle.removeObserver(requestDelegate)
                }
                manager.requestDelegate = null
            }
            // This is cleared inside the lock, right after the clear job is scheduled.
            manager.setProvider = null
        }
    }
}
