/*
 * Pages the user's groups from MyGroupPagingSource with a page size of 20 and a prefetch distance
 * of 20. Each PagingData is submitted to the group adapter.
 */
package app.message

import app.paging.MyGroupPagingSource
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.zhy.qianyan.ui.message.GroupChatListActivity

class GroupChatListRequestCoroutine(
    private val activity: GroupChatListActivity,
) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        val config = PagingConfig(20, 20)
        Pager(config = config) {
            MyGroupPagingSource(viewModel.messageRepository)
        }.flow.cachedIn(viewModel.viewModelScope).collect {
            activity.groupAdapter.submitData(it)
        }
    }
}
