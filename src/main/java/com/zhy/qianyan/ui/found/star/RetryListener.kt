package com.zhy.qianyan.ui.found.star

/**
 * The star home list footer's retry: loads the page of posts that failed again.
 */
class RetryListener(private val activity: StarHomeActivity) : () -> Unit {
    override fun invoke() {
        activity.adapter.retry()
    }
}
