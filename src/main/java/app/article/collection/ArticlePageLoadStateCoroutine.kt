/*
 * Mirrors the refresh load state onto the page list's views. Loading shows only the loading view,
 * NotLoading shows only the list, and Error hides both and shows a hint. The activity's loading
 * flag carries the previous state between emissions, so the list scrolls back to the top once a
 * refresh ends.
 */
package app.article.collection

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity
import com.zhy.qianyan.view.HintView
import converters.date.LoadException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun ArticlePageListActivity.observeLoadStates(pagingFlow: StateFlow<CombinedLoadStates>){
    pagingFlow.collectLatest{ combinedLoadStates ->
        if (loading && combinedLoadStates.refresh is LoadState.NotLoading) {
            mBinding.recyclerView.scrollToPosition(0)
        }
        loading = combinedLoadStates.refresh is LoadState.Loading
        when (val loadState = combinedLoadStates.refresh) {
            is LoadState.Loading -> {
                mBinding.hintView.visibility = View.GONE
                mBinding.recyclerView.visibility = View.GONE
                mBinding.loadingView.visibility = View.VISIBLE
            }
            is LoadState.NotLoading -> {
                mBinding.hintView.visibility = View.GONE
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.loadingView.visibility = View.GONE
            }
            is LoadState.Error -> {
                mBinding.recyclerView.visibility = View.GONE
                mBinding.loadingView.visibility = View.GONE
                // A LoadException gets the fixed network-error hint with no retry action. Any
                // other error shows the hint with a RetryListener.
                if (loadState.error is LoadException) {
                    mBinding.hintView.show(R.string.network_error_hint, 2131231415, null, null)
                } else {
                    mBinding.hintView.showWithListener(RetryListener(0, this))
                }
            }
        }
    }
}
