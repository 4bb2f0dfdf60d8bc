package app.message

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.message.ShareToClubChatActivity
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest does not return while the flow is active; a newer load state cancels handling of
 * the previous one.
 */
suspend fun ShareToClubChatActivity.bindCombinedLoadStates() {
    // Monitor loading state for refresh
    clubAdapter.loadStateFlow.collectLatest { combinedLoadStates ->
        gen(combinedLoadStates)
    }
}

// Reflects the refresh state in the list, the refresh indicator and the hint view
internal fun ShareToClubChatActivity.gen(combinedLoadStates: CombinedLoadStates) {
    // Checked before isRefreshing is reassigned below, so the list scrolls to the top only when a
    // pull-to-refresh ends.
    if (mBinding.swipeLayout.isRefreshing && combinedLoadStates.refresh is LoadState.NotLoading) {
        // Refresh finished: back to the top of the list
        mBinding.recyclerView.scrollToPosition(0)
    }
    mBinding.swipeLayout.isRefreshing = combinedLoadStates.refresh is LoadState.Loading

    val loadState = combinedLoadStates.refresh
    if (loadState is LoadState.Error) {
        // Load failed: hide the list and show the hint
        mBinding.recyclerView.visibility = View.GONE
        val errMsg = loadState.error
        // A LoadException shows the empty-club hint; any other error lets the user tap to retry.
        if (errMsg is LoadException) {
            mBinding.hintView.show(
                R.string.club_empty,
                R.drawable.ic_club_empty
            )
        } else {
            mBinding.hintView.showWithListener(
                View.OnClickListener {
                    clubAdapter.retry()
                }
            )
        }
    } else {
        mBinding.recyclerView.visibility = View.VISIBLE
        mBinding.hintView.visibility = View.GONE
    }
}
