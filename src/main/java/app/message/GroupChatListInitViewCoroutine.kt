/*
 * Keeps the group list screen in step with the paging adapter's refresh state. It drives the
 * pull-to-refresh spinner, scrolls back to the top when a refresh finishes, and swaps the list for
 * a hint view on error.
 */
package app.message

import android.view.View
import androidx.paging.LoadState
import converters.date.LoadException
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.message.GroupChatListActivity
import kotlinx.coroutines.flow.collectLatest

class GroupChatListInitViewCoroutine(
    private val activity: GroupChatListActivity,
) {
    suspend operator fun invoke() {
        val loadStateFlow = activity.groupAdapter.loadStateFlow
        loadStateFlow.collectLatest {
            // This runs before the spinner is reset below, so isRefreshing still shows whether a
            // refresh was under way; if that refresh is now NotLoading, the list returns to
            // position 0.
            if (activity.mBinding.refreshLayout.isRefreshing) {
                if (it.refresh is LoadState.NotLoading) {
                    activity.mBinding.recyclerView.scrollToPosition(0)
                }
            }
            if (it.refresh is LoadState.Loading) {
                activity.mBinding.refreshLayout.isRefreshing = true
            } else {
                activity.mBinding.refreshLayout.isRefreshing = false
            }
            if (it.refresh is LoadState.Error) {
                activity.mBinding.recyclerView.visibility = View.GONE
                val error = (it.refresh as LoadState.Error).error
                // A LoadException shows a fixed network error with no retry. Any other error shows
                // a hint whose tap calls retry on the adapter.
                if (error is LoadException) {
                    activity.mBinding.hintView.show(
                        R.string.network_error,
                        R.mipmap.icon_net_error,
                        null,
                        null,
                    )
                } else {
                    activity.mBinding.hintView.showWithListener {
                        activity.groupAdapter.retry()
                    }
                }
            } else {
                // Any state that isn't an error, Loading included, shows the list and hides the
                // hint.
                activity.mBinding.recyclerView.visibility = View.VISIBLE
                activity.mBinding.hintView.visibility = View.GONE
            }
        }
    }
}
