/*
 * Holds the scrap list screen's state as a LiveData of ScrapListState snapshots, along with a
 * private page counter and cached paged scraps. refresh only pushes a loading snapshot through
 * updateState.
 */
package com.zhy.qianyan.ui.scrap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zhy.qianyan.core.data.model.Scrap
import com.zhy.qianyan.core.data.model.ScrapBook
import app.event.Event
import paging.PagedResult
import app.account2.QianyanRepository
import app.account2.ScrapRepository
import converters.date.Result2 as Result
import scrapstate.ScrapListState

class ScrapListViewModel(private val qianyanRepository: QianyanRepository, private val scrapRepository: ScrapRepository) : ViewModel() {

    val state = MutableLiveData<ScrapListState>()

    private var pageIndex = 0

    /**
     * Cached paged scraps, null until assigned from outside.
     */
    var pagedScraps: PagedResult<Scrap, Int>? = null

    private fun updateState(
        loading: Boolean = false,
        books: Event<List<ScrapBook>>? = null,
        pagedScraps: Event<PagedResult<Scrap, Int>> ? = null,
        onEdit: Event<ScrapBook> ? = null,
        onConsole: Event<ScrapBook> ? = null,
        deleteBook: Event<Int> ? = null,
        error: Event<Result.Error>? = null
    ) {
        // Every call builds a full snapshot in which each field not given is false or null, so
        // events from the earlier state are not carried over.
        state.l(ScrapListState(loading, books, pagedScraps, onEdit, onConsole, deleteBook, error))
    }

    fun refresh(){
        updateState(loading = true)
    }
}
