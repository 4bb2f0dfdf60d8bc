/*
 * Pages the current account's scraps, ten per load, into the fragment's adapter.
 */
package app.message

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.Pager
import androidx.paging.cachedIn
import app.paging.ScrapPagingSource
import app.signing.RequestSigner

internal class MineScrapRequestCoroutine(private val fragment: MineScrapFragment) {
    suspend fun run() {
        // With no signed-in account, the paging source gets user id 0.
        val userId = RequestSigner.currentAccount?.userId ?: 0
        Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 10
            )
        ) {
            ScrapPagingSource(fragment.scrapViewModel.scrapRepository, userId = userId)
        }.flow.cachedIn(
            fragment.scrapViewModel.viewModelScope
        ).collect {
            // The paging flow does not complete, so run() stays suspended here until its coroutine
            // is cancelled.
            fragment.scrapAdapter.submitData(it)
        }
    }
}
