/*
 * Updates the system notice screen's refresh spinner, list and hint view from the paging adapter's
 * load states. It uses collectLatest, so a newer state cancels handling of the previous one. Only
 * the refresh state is inspected.
 */
package app.setting

import android.view.View
import androidx.paging.LoadState
import com.zhy.qianyan.ui.setting.SystemNoticeActivity
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SystemNoticeActivity.SystemNoticeInitViewJob() {
    adapter.loadStateFlow.collectLatest {
        // This check must run before isRefreshing is reset below, or the end of a swipe refresh
        // could not be detected to jump to the top.
        if (mBinding.swipeLayout.isRefreshing && it.refresh is LoadState.NotLoading) {
            mBinding.recyclerView.scrollToPosition(0)
        }
        val isEcho = it.refresh is LoadState.Loading
        mBinding.swipeLayout.isRefreshing = isEcho
        val loadState = it.refresh
        if (loadState is LoadState.Error) {
            mBinding.recyclerView.visibility = View.GONE
            val e = loadState.error
            // A LoadException shows the empty hint with no retry, and any other error shows an
            // error hint whose action calls adapter.retry.
            if (e is LoadException) {
                mBinding.hintView.layoutParams.height = -1//MATCH_PARENT
                mBinding.hintView.showEmpty(null)
            } else {
                mBinding.hintView.layoutParams.height = -1//MATCH_PARENT
                mBinding.hintView.showError {
                    adapter.retry()
                }
            }
        } else if (loadState is LoadState.NotLoading) {
            mBinding.recyclerView.visibility = View.VISIBLE
            mBinding.hintView.visibility = View.GONE
        }
    }
}
