/*
 * Reacts to the bill adapter's load states by showing the list or a hint, and scrolls back to the
 * top after a refresh finishes.
 */
package app.account3

import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.zhy.qianyan.ui.setting.account.MyBillActivity
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MyBillActivity.observeLoadStates() {
    adapter.loadStateFlow.collectLatest {
        // 上一次刷新完成后回到列表顶部
        if (initialized && it.refresh is LoadState.NotLoading) {
            mBinding.historyRecycler.scrollToPosition(0)
        }
        // This flag is true only while a refresh is loading, so the scroll above runs once per
        // Loading-to-NotLoading change, not on every NotLoading emission.
        initialized = it.refresh is LoadState.Loading
        if (it.refresh is LoadState.Error) {
            // 加载失败提示
            mBinding.historyRecycler.isVisible = false
            // A LoadException shows the plain hint, while any other error offers a retry.
            if ((it.refresh as LoadState.Error).error is LoadException) {
                mBinding.hintView.showText(null)
            } else {
                // 其他异常
                mBinding.hintView.showWithListener(RetryListener(this))
            }
        } else if (it.refresh is LoadState.NotLoading) {
            // 加载完成，显示列表
            mBinding.historyRecycler.isVisible = true
            mBinding.hintView.isVisible = false
        }
    }
}
