package com.zhy.qianyan.ui.found.star

/**
 * The fans list footer's retry: loads the page that failed again.
 */
class LoadStateCallback(private val activity: StarFansListActivity) : () -> Unit {
    override fun invoke() {
        activity.pagingAdapter.retry()
    }
}
