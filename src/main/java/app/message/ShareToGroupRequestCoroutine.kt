package app.message

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zhy.qianyan.ui.message.ShareToGroupChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingSourceFactory

class ShareToGroupRequestCoroutine(
    private val activity: ShareToGroupChatActivity
) {
    suspend fun CoroutineScope.invoke(): Unit = activity.viewModel.run {
        // Page size is 20 and prefetch distance is 20, with no initial key.
        Pager(
            PagingConfig(20, 20),
            null,
            PagingSourceFactory(
                2,
                this
            )
        ).flow.cachedIn(viewModelScope).collect(
            ShareToGroupPagingCollector(activity)
        )
    }

    private class ShareToGroupPagingCollector<T>(
        private val activity: ShareToGroupChatActivity
    ) : FlowCollector<PagingData<T>> {
        override suspend fun emit(value: PagingData<T>) {
            // T is erased at runtime, so this cast is not checked here. The adapter expects
            // ClubMemberInfo items.
            activity.groupAdapter.submitData(
                value as PagingData<ClubMemberInfo>
            )
        }
    }
}
