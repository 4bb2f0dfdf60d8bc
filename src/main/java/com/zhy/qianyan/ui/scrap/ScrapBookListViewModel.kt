/*
 * Holds the scrap book list screen's state as LiveData. Each updateState call replaces it with one
 * whole ScrapBookListState snapshot.
 */
package com.zhy.qianyan.ui.scrap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zhy.qianyan.core.data.model.ScrapBook
import app.event.Event
import paging.PagedResult
import app.account2.ScrapRepository
import converters.date.Result2 as Result
import scrapstate.ScrapBookListState

class ScrapBookListViewModel(private val scrapRepository: ScrapRepository) : ViewModel() {

    val state = MutableLiveData<ScrapBookListState>()

    /**
     * Cached paged scrap books, null until assigned from outside.
     */
    var pagedBooks: PagedResult<ScrapBook, Int>? = null

    private fun updateState(
        loading: Boolean = false,
        getBooksState: Event<PagedResult<ScrapBook, Int>>? = null,
        scrapBooksState: Event<List<ScrapBook>>? = null,
        deleteBookState: Event<ScrapBook>? = null,
        errorState: Event<Result.Error>? = null,
    ) {
        // Assigns through value, so callers must be on the main thread, and every argument left
        // out becomes false or null in the new snapshot.
        state.value = ScrapBookListState(loading, getBooksState, scrapBooksState, deleteBookState, errorState)
    }
}
