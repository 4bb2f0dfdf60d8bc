/*
 * Pages the chat room's members into the detail screen's member adapter, and suspends for as long
 * as the paged flow is collected.
 */
package app.message

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.ChatRoomMemberPagingSource
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity

internal suspend fun ChatRoomDetailActivity.requestData() {
    val factory = chatRoomViewModel
    val chatRoomId = extraValueProvider.value
    Pager(
        config = PagingConfig(
            pageSize = 10,
            prefetchDistance = 10
        ),
        pagingSourceFactory = { ListItemProvider(factory, chatRoomId).invoke() as ChatRoomMemberPagingSource },
        initialKey = null,
    ).flow.cachedIn(factory.viewModelScope)
        .collect {
            memberAdapterProvider.value.submitData(it)
        }
}
