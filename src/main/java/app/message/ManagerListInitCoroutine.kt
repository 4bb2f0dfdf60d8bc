/*
 * Drives the manager list screen from the adapter's refresh load state: loading shows only the
 * progress bar, a finished load shows only the list, and an error hides both and fills the hint
 * view. collectLatest suspends for as long as the flow runs, so callers must start this inside a
 * coroutine.
 */
package app.message

import android.view.View
import androidx.paging.LoadState
import converters.date.LoadException
import com.zhy.qianyan.ui.message.SetClubChatManagerActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * 收集 adapter 的加载状态，按刷新状态切换列表、进度条与提示视图。
 */
suspend fun SetClubChatManagerActivity.initManagerListObserver() {
    // isRefreshing carries whether the previous emission was loading, which is how the Loading to
    // NotLoading transition is detected.
    adapter.loadStateFlow.collectLatest {
        // 上一次处于加载中、本次加载完成时回到列表顶部
        if (isRefreshing && it.refresh is LoadState.NotLoading) {
            mBinding.recyclerView.scrollToPosition(0)
        }
        // Updated only after the scroll check, so that check still sees the previous emission.
        isRefreshing = it.refresh is LoadState.Loading
        when (val refreshState = it.refresh) {
            is LoadState.Error -> {
                mBinding.recyclerView.visibility = View.GONE
                mBinding.progressBar.visibility = View.GONE
                // A LoadException quotes a non-empty keyword, e.g. abc shows "abc" followed by a
                // new line and the not-found text; other errors show a retry-style hint with a
                // listener.
                if (refreshState.error is LoadException) {
                    if (searchKeyword.isNotEmpty()) {
                        mBinding.hintView.showMessage("\"" + searchKeyword + "\"\n没有找到相关内容")
                    } else {
                        mBinding.hintView.showText(2131952181)
                    }
                } else {
                    mBinding.hintView.showWithListener(ActivityClickListener(this, 1))
                }
            }

            is LoadState.Loading -> {
                mBinding.hintView.visibility = View.GONE
                mBinding.recyclerView.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE
            }

            is LoadState.NotLoading -> {
                mBinding.hintView.visibility = View.GONE
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.progressBar.visibility = View.GONE
            }
        }
    }
}
