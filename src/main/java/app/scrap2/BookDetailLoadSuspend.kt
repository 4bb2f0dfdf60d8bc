/*
 * Collects the adapter's paging load states and mirrors the refresh state onto the pull-to-refresh
 * layout and the hint view. It suspends for as long as the flow is collected.
 */
package app.scrap2

import android.view.View
import androidx.paging.LoadState
import app.scrap4.ScrapAdapter
import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

suspend fun ScrapBookDetailActivity.observeLoadStates(adapter: ScrapAdapter) {
    adapter.loadStateFlow.collectLatest { state ->
        if (mBinding.refreshLayout.isRefreshing && state.refresh is LoadState.NotLoading) {
            mBinding.recyclerView.scrollToPosition(0)
        }
        mBinding.refreshLayout.isRefreshing = state.refresh is LoadState.Loading
        if (state.refresh is LoadState.Error) {
            val exception = (state.refresh as LoadState.Error).error
            mBinding.refreshLayout.visibility = View.GONE
            if (exception is LoadException) {
                mBinding.hintView.showText(null)
            } else {
                mBinding.hintView.showWithListener(RetryListener(this))
            }
        } else {
            mBinding.refreshLayout.visibility = View.VISIBLE
            mBinding.hintView.visibility = View.GONE
        }
    }
}
