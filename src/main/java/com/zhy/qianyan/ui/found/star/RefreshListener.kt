package com.zhy.qianyan.ui.found.star

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

/**
 * The pull to refresh of a star's screens: the star home loads its page and posts again, the fans
 * list its fans.
 */
class RefreshListener(private val activity: Activity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (activity) {
            is StarHomeActivity -> {
                activity.lifecycleScope.launch { activity.viewModel.getStarHome(activity.starId) }
                activity.adapter.refresh()
            }
            is StarFansListActivity -> activity.pagingAdapter.refresh()
        }
    }
}
