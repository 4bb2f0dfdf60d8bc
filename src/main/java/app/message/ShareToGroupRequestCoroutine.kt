/*
 * Pages groups for the share screen through Paging 3 and feeds each PagingData the pager emits to
 * the activity's group adapter.
 */
package app.message

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zhy.qianyan.ui.message.ShareToGroupChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingSource
import app.talk.SwitchSupplier
import com.zhy.qianyan.core.data.model.SimpleGroup

class ShareToGroupRequestCoroutine(
    private val activity: ShareToGroupChatActivity
) {
    suspend fun CoroutineScope.invoke(): Unit = activity.viewModel.run {
        // Page size 20 with prefetch distance 20 and no initial key, so the paging source chooses
        // its own first page; the factory lambda runs again on every refresh or invalidation.
        Pager(
            PagingConfig(20, 20),
            null
        ) {
            // My groups' pages (MyGroupPagingSource)
            SwitchSupplier(
                2,
                this
            ).invoke() as PagingSource<Int, SimpleGroup>
        }.flow.cachedIn(viewModelScope).collect(
            ShareToGroupPagingCollector(activity)
        )
    }

    private class ShareToGroupPagingCollector<T : Any>(
        private val activity: ShareToGroupChatActivity
    ) : FlowCollector<PagingData<T>> {
        /**
         * Each emitted PagingData replaces what the adapter shows; cachedIn above keeps loaded
         * pages in viewModelScope so a new collector reuses them.
         */
        override suspend fun emit(value: PagingData<T>) {
            // T is erased at runtime, so this cast is not checked here. The adapter expects
            // SimpleGroup items.
            activity.groupAdapter.submitData(
                value as PagingData<SimpleGroup>
            )
        }
    }
}
