/*
 * Mirrors the comment list's refresh load state onto the screen: the pull-to-refresh spinner, the
 * scroll position and an error container. collectLatest cancels work for an older state when a
 * newer one arrives.
 */
package app.message

import adapter.CommentListState
import android.view.View
import androidx.paging.LoadState
import app.login.ClickListener
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.message.CommentListActivity
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

object CommentListInitView {
    suspend fun run(viewModel: CommentListState, activity: CommentListActivity) {
        viewModel.pagingFlow.collectLatest { loadStates ->
            with(activity.mBinding) {
                // This check must run before isRefreshing is reassigned below; when a refresh
                // finishes while the spinner shows, the list returns to its first item.
                if (headerView.isRefreshing && loadStates.refresh is LoadState.NotLoading) {
                    actionView.scrollToPosition(0)
                }
                headerView.isRefreshing = loadStates.refresh is LoadState.Loading
                when (val state: LoadState = loadStates.refresh) {
                    is LoadState.Error -> {
                        headerView.visibility = View.GONE
                        // A LoadException shows a fixed server-error message; any other error
                        // shows the container with a ClickListener bound to the activity.
                        if (state.error is LoadException) {
                            container.show(R.string.server_error, R.drawable.ic_load_error, null, null)
                        } else {
                            container.showWithListener(
                                ClickListener(1, activity)
                            )
                        }
                    }
                    else -> {
                        headerView.visibility = View.VISIBLE
                        container.visibility = View.GONE
                    }
                }
            }
        }
    }
}
