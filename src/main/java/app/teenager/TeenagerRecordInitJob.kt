/*
 * Collects the record adapter's paging load states and drives the activity's refresh spinner,
 * progress bar, list and hint view from the refresh state. Because collectLatest is used, a new
 * state cancels any unfinished handling of the previous one. Loading shows only the progress bar,
 * and a finished load shows the list. An error hides both and shows the hint view, with a fixed
 * message for a LoadException or with a retry action otherwise. run keeps suspending while the
 * flow is collected.
 */
package app.teenager

import android.view.View
import androidx.paging.LoadState
import com.zhy.qianyan.ui.teenager.TeenagerModeRecordActivity
import com.zhy.qianyan.view.HintView
import kotlinx.coroutines.flow.collectLatest
import converters.date.LoadException

/**
 * 根据分页加载状态更新界面
 */
class TeenagerRecordInitJob(
    private val activity: TeenagerModeRecordActivity
) {
    suspend fun run() {
        activity.teenagerRecord().loadStateFlow.collectLatest {
            activity.mBinding.apply {
                // 下拉刷新完成后回到列表顶部
                if (refreshLayout.isRefreshing && it.refresh is LoadState.NotLoading) {
                    recyclerView.scrollToPosition(0)
                }
            }
            // This must come after the scroll check, which reads isRefreshing before it is cleared
            // here, so the jump to the top happens only when a pull-to-refresh finishes.
            activity.mBinding.refreshLayout.setRefreshing(it.refresh is LoadState.Loading)
            when (it.refresh) {
                is LoadState.Loading -> {
                    activity.mBinding.hintView.visibility = View.GONE
                    activity.mBinding.recyclerView.visibility = View.GONE
                    activity.mBinding.progressBar.visibility = View.VISIBLE
                }

                is LoadState.NotLoading -> {
                    activity.mBinding.hintView.visibility = View.GONE
                    activity.mBinding.recyclerView.visibility = View.VISIBLE
                    activity.mBinding.progressBar.visibility = View.GONE
                }

                is LoadState.Error -> {
                    activity.mBinding.recyclerView.visibility = View.GONE
                    activity.mBinding.progressBar.visibility = View.GONE
                    (it.refresh as LoadState.Error).error.let {
                        if (it is LoadException) {
                            val hintView: HintView = activity.mBinding.hintView
                            hintView.show(2131952178, 2131231415, null, null)
                        } else {
                            // Retrying asks the adapter to repeat the failed load.
                            activity.mBinding.hintView.showWithListener { activity.teenagerRecord().retry() }
                        }
                    }
                }
            }
        }
    }
}
