/*
 * Watches the remove screen's paging load states and swaps between the member list and the hint
 * view. collectLatest drops the handling of an older state once a newer one arrives.
 */
package app.club

import android.view.View
import androidx.paging.LoadState
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.club.ClubRemoveActivity
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

internal suspend fun initViewCoroutine(activity: ClubRemoveActivity) {
    activity.helper.loadStateFlow.collectLatest {
        // activity.loading still holds the previous refresh state here, so the list only jumps to
        // the top when a refresh moves from Loading to NotLoading.
        if (activity.loading && it.refresh is LoadState.NotLoading) {
            activity.binding.recyclerView.scrollToPosition(0)
        }
        activity.loading = it.refresh is LoadState.Loading
        when (val state = it.refresh) {
            is LoadState.Error -> {
                activity.binding.recyclerView.visibility = View.GONE
                // A LoadException shows the retry hint; any other error shows the hint with a
                // MuteDialog listener.
                when (state.error) {
                    is LoadException -> activity.binding.hintView.show(
                        R.string.empty_retry, R.drawable.ic_empty_view, null, null
                    )
                    else -> activity.binding.hintView.showWithListener(MuteDialog(activity))
                }
            }
            is LoadState.NotLoading -> {
                activity.binding.recyclerView.visibility = View.VISIBLE
                activity.binding.hintView.visibility = View.GONE
            }
            else -> Unit
        }
    }
}
