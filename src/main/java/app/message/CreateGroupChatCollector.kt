/*
 * Ties a member list adapter's paging load state to the create-group-chat screen. It drives the
 * pull-to-refresh spinner, returns to the top when a refresh finishes, and switches between the
 * list and a hint view on refresh errors. collectLatest drops handling of an older state once a
 * newer one arrives.
 */
package app.message

import adapter.GroupMemberListAdapter
import android.view.View
import androidx.paging.LoadState
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.message.CreateGroupChatActivity
import kotlinx.coroutines.flow.collectLatest
import converters.date.LoadException

private suspend fun GroupMemberListAdapter.createGroupChatCollector(activity: CreateGroupChatActivity) =
    loadStateFlow.collectLatest { loadStates ->
        if (activity.mBinding.refreshLayout.isRefreshing && loadStates.refresh is LoadState.NotLoading) {
            activity.mBinding.recyclerView.scrollToPosition(0)
        }
        val isLoading = loadStates.refresh is LoadState.Loading
        activity.mBinding.refreshLayout.isRefreshing = isLoading
        when (val state = loadStates.refresh) {
            is LoadState.Error -> {
                activity.mBinding.refreshLayout.visibility = View.GONE
                // A LoadException shows a fixed hint with no listener. Any other error shows a
                // hint whose listener is built from the activity.
                if (state.error is LoadException) {
                    activity.mBinding.hintView.show(R.string.text_hint_login, 2131231415, null, null)
                } else {
                    activity.mBinding.hintView.showWithListener(
                        CreateGroupClickListener(
                            activity
                        )
                    )
                }
            }
            else -> {
                activity.mBinding.refreshLayout.visibility = View.VISIBLE
                activity.mBinding.hintView.visibility = View.GONE
            }
        }
    }
