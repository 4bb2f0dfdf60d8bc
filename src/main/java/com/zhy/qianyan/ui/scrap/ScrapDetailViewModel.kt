/*
 * Adds scrap book detail loading to BaseDiaryViewModel. getScrapBookDetail first posts a loading
 * snapshot, then fetches the book from the ScrapRepository data source inside safeApiCall, and
 * finally posts either the book or the error. Every update replaces the whole ScrapDetailState, so
 * any field not passed is cleared.
 */
package com.zhy.qianyan.ui.scrap

import androidx.lifecycle.MutableLiveData
import com.zhy.qianyan.core.data.model.Scrap
import com.zhy.qianyan.core.data.model.ScrapBook
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import app.event.Event
import app.signing.safeApiCall
import paging.PagedResult
import app.account2.QianyanRepository
import app.account2.ScrapRepository
import app.account2.AccountRepository as UserRepository
import converters.date.Result2 as Result
import scrapstate.ScrapDetailState

class ScrapDetailViewModel(
    qianyanRepository: QianyanRepository,
    userRepository: UserRepository,
    private val scrapRepository: ScrapRepository
) : BaseDiaryViewModel(qianyanRepository, userRepository) {

    val state = MutableLiveData<ScrapDetailState>()

    var pagedScraps: PagedResult<Scrap, Int>? = null

    private fun updateState(
        loading: Boolean = false,
        book: Event<ScrapBook>? = null,
        error: Event<Result.Error>? = null,
        scrap: Event<Scrap>? = null,
        onEdit: Event<ScrapBook> ? = null,
        getScrap: Event<PagedResult<Scrap, Int>>? = null,
        deleteDiary: Event<Int>? = null,
        bookDeleted: Event<Boolean>? = null,
        scrapDeleted: Event<Int>? = null
    ) {
        // postValue lets this run from any thread, but several posts made before the main thread
        // handles them may collapse into the last one.
        state.postValue(ScrapDetailState(loading, book, error, scrap, onEdit, getScrap, deleteDiary, bookDeleted, scrapDeleted))
    }

    fun showLoading() {
        updateState(loading = true)
    }

    /**
     * Suspends until the fetch finishes, so the caller supplies the coroutine scope.
     */
    suspend fun getScrapBookDetail(id: Int) {
        showLoading()
        val dataSource = scrapRepository.dataSource
        val result = safeApiCall { dataSource.getScrapBookDetail(id) }
        // Both branches leave loading at its default of false. A success carries only the book and
        // an error carries only the error, which clears the loading snapshot either way.
        when(result) {
            is Result.Success -> {
                updateState(book = Event(result.data))
            }
            is Result.Error -> {
                updateState(error = Event(result))
            }
        }
    }

}
