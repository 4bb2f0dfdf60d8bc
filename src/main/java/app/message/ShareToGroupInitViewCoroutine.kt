/*
 * Drives the share-to-group screen from the group adapter's paging load states: the refresh
 * spinner, the list's visibility and an empty or error hint.
 */
package app.message

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.message.ShareToGroupChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import converters.date.LoadException

class ShareToGroupInitViewCoroutine(
    private val activity: ShareToGroupChatActivity
) {
    /**
     * collectLatest cancels an unfinished handler when a newer load state arrives, so only the
     * latest state is applied.
     */
    suspend fun CoroutineScope.invoke(): Unit = activity.groupAdapter.loadStateFlow.collectLatest {
        LoadStateCollector(activity)(it)
    }

    private class LoadStateCollector(private val activity: ShareToGroupChatActivity) {
        suspend operator fun invoke(states: CombinedLoadStates) {
            // A finished pull-to-refresh brings the list back to the top
            if (activity.mBinding.refreshLayout.isRefreshing &&
                states.refresh is LoadState.NotLoading
            ) {
                activity.mBinding.recyclerView.scrollToPosition(0)
            }
            // Must come after the scroll check, which reads the spinner's state from before this
            // update.
            activity.mBinding.refreshLayout.isRefreshing = states.refresh is LoadState.Loading
            when (val refreshState = states.refresh) {
                is LoadState.Error -> {
                    activity.mBinding.recyclerView.visibility = View.GONE
                    // A LoadException shows the no-group hint; any other error shows the hint with
                    // ShareClickListener attached.
                    if (refreshState.error is LoadException) {
                        activity.mBinding.hintView.show(
                            R.string.hint_club_share_no_group,
                            R.drawable.ic_xinbaojiaoliu_zanwuneirong
                        )
                    } else {
                        activity.mBinding.hintView.showWithListener(
                            ShareClickListener(activity)
                        )
                    }
                }
                else -> {
                    // Loading and NotLoading both show the list and hide the hint, so a hint left
                    // by an earlier error is cleared.
                    activity.mBinding.recyclerView.visibility = View.VISIBLE
                    activity.mBinding.hintView.visibility = View.GONE
                }
            }
        }
    }
}
