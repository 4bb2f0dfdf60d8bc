/*
 * Builds a paging flow of chat backgrounds and sends each PagingData it emits to the fragment's
 * adapter. Each time the pager needs a source, the factory creates a new ChatBackgroundSource. The
 * view model's scope caches the pages, and collect keeps suspending while pages arrive.
 */
package app.message

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import adapter.GoodAdapter
import kotlinx.coroutines.flow.FlowCollector

private class ChatBackgroundCollector(
    private val fragment: ChatBackgroundFragment,
) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        // The cast throws ClassCastException if adapter.value holds any other type.
        val goodAdapter = fragment.adapter.value as GoodAdapter
        goodAdapter.submitData(value)
    }
}

internal suspend fun ChatBackgroundFragment.loadChatBackground() {
    Pager(
        PagingConfig(pageSize = 10, prefetchDistance = 10),
        initialKey = null,
        pagingSourceFactory = {
            ChatBackgroundSource(viewModel, ChatBackgroundArg())
        }
    )
        .flow
        .cachedIn(viewModel.viewModelScope)
        .collect(ChatBackgroundCollector(this))
}
