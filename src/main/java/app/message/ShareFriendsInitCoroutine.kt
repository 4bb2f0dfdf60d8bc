/*
 * Collects the friend adapter's load states for the share screen and reflects each one in the
 * views. The refresh spinner follows the refresh load, and a refresh error hides the list and
 * shows a hint. Any other state shows the list and hides the hint. Because collectLatest suspends
 * for as long as the flow runs, the caller's coroutine stays busy until it is cancelled.
 */
package app.message

import android.view.View
import androidx.paging.LoadState
import com.zhy.qianyan.ui.message.ShareToFriendActivity
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ShareToFriendActivity.observeLoadStates() {
    val target = this
    val adapter = this.friendAdapter
    adapter.loadStateFlow.collectLatest { combinedLoadStates ->
        // Jump back to the top once a pull-to-refresh has finished loading.
        if (target.mBinding.refreshLayout.isRefreshing && combinedLoadStates.refresh is LoadState.NotLoading) {
            target.mBinding.recyclerView.scrollToPosition(0)
        }
        // The spinner is updated only after the scroll check, because that check needs the spinner
        // state from before this update.
        val isRefreshing = combinedLoadStates.refresh is LoadState.Loading
        target.mBinding.refreshLayout.isRefreshing = isRefreshing
        val loadStateR = combinedLoadStates.refresh
        if (loadStateR is LoadState.Error) {
            val recycler = target.mBinding.recyclerView
            recycler.visibility = View.GONE
            val errorSource = loadStateR.error
            // A LoadException shows a fixed hint with no action. Any other error shows a hint
            // whose clicks go to ShareOrRedPacketClickListener with mode 0.
            if (errorSource is LoadException) {
                val hintView = target.mBinding.hintView
                hintView.show(2131952178, 2131231415, null, null)
            } else {
                val hintView = target.mBinding.hintView
                val listener = ShareOrRedPacketClickListener(0, target)
                hintView.showWithListener(listener)
            }
        } else {
            val recycler = target.mBinding.recyclerView
            recycler.visibility = View.VISIBLE
            val hintView = target.mBinding.hintView
            hintView.visibility = View.GONE
        }
    }
}
