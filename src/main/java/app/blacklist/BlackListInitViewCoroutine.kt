/*
 * Collects the adapter's paging load states for BlackListActivity and sets its refresh spinner,
 * list and hint view to match each one. Because collectLatest is used, work for an older state is
 * dropped when a newer one arrives.
 */
package app.blacklist

import android.view.View
import androidx.paging.LoadState
import com.zhy.qianyan.ui.setting.black.BlackListActivity
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

/**
 * 初始化视图相关的协程
 */
class BlackListInitViewCoroutine(
    private val activity: BlackListActivity
) {

    suspend operator fun invoke() {
        activity.adapter.loadStateFlow.collectLatest {
            val binding = activity.mBinding
            // This check runs before isRefreshing is reassigned below, so the list jumps to the
            // top only when a pull-to-refresh ends with the load finished.
            if (binding.refreshLayout.isRefreshing) {
                if (it.refresh is LoadState.NotLoading) {
                    binding.list.scrollToPosition(0)
                }
            }
            // The spinner follows only the refresh state, so append or prepend loads leave it off.
            val loading = it.refresh is LoadState.Loading
            binding.refreshLayout.isRefreshing = loading
            val refresh = it.refresh
            if (refresh is LoadState.Error) {
                binding.list.visibility = View.GONE
                val e = refresh.error
                if (e is LoadException) {
                    // Minus one is MATCH_PARENT, so the hint fills its parent.
                    binding.hintView.layoutParams.height = -1
                    // Hint text and image resources
                    binding.hintView.showHint(2131952176, 2131231415, null, null)
                } else {
                    // Errors other than LoadException get an error view whose click goes to
                    // BlackListClickHandler.
                    binding.hintView.layoutParams.height = -1
                    binding.hintView.showError(BlackListClickHandler(activity))
                }
            } else if (refresh is LoadState.NotLoading) {
                binding.list.visibility = View.VISIBLE
                binding.hintView.visibility = View.GONE
            }
        }
    }
}
