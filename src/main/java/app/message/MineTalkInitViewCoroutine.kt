/*
 * Mirrors the talk adapter's paging load states onto the activity's pull-to-refresh view, list
 * position and hint view, restarting the block for each new state.
 */
package app.message

import android.view.View
import androidx.paging.LoadState
import com.zhy.qianyan.ui.message.MineTalkActivity
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

suspend fun mineTalkInitViewCoroutine(activity: MineTalkActivity) {
    activity.talkAdapter.loadStateFlow.collectLatest { loadStates ->
        if (activity.binding.refresh.isRefreshing && loadStates.refresh is LoadState.NotLoading) {
            activity.binding.list.scrollToPosition(0)
        }
        activity.binding.refresh.isRefreshing = loadStates.refresh is LoadState.Loading
        if (loadStates.refresh is LoadState.Error) {
            activity.binding.refresh.visibility = View.GONE
            // A LoadException shows the hint with no retry; any other error shows it with a
            // listener that calls retry.
            if ((loadStates.refresh as LoadState.Error).error is LoadException) {
                activity.binding.hint.showText(null)
            } else {
                activity.binding.hint.showWithListener { 
                    activity.talkAdapter.retry()
                }
            }
        } else {
            activity.binding.refresh.visibility = View.VISIBLE
            activity.binding.hint.visibility = View.GONE
        }
    }
}
