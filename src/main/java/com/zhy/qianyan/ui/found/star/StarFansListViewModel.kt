/*
 * Backs the star fans screen with one LiveData state that both the follow action and the paged fan
 * list write into. becomeFans runs in viewModelScope and publishes a loading state, then either a
 * success event or an error event. getStarFansList builds a Pager whose source, on each successful
 * page, also posts the total and captain into that same state. Each write replaces the whole state
 * object, so fields set by one path are cleared by the next write from the other path.
 */
package com.zhy.qianyan.ui.found.star

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.event.Event
import converters.date.Result2 as ApiResult
import app.account2.StarRepository
import app.paging2.PagedFansList
import com.zhy.qianyan.core.data.model.StarFansItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class StarFansListViewModel(
    private val starRepository: StarRepository,
) : ViewModel() {

    /**
     * Every write is a fresh FansListUiState: a page load posts total and captain with null
     * events, and a later follow action posts with null total and captain.
     */
    val state = MutableLiveData<FansListUiState>()

    /**
     * Holds the latest source the Pager factory created; it is replaced each time the Pager builds
     * a new one, for example on refresh.
     */
    var fansList: PagedFansList<StarFansItem>? = null

    var page = 0

    /**
     * The success or error event also ends loading, because updateState defaults showLoading to
     * false.
     */
    fun becomeFans(id: Int) {
        viewModelScope.launch {
            updateState(showLoading = true)
            val result = starRepository.becomeFans(id)
            when (result) {
                is ApiResult.Success -> {
                    updateState(becomeFansEvent = Event(Unit))
                }
                is ApiResult.Error -> {
                    // 201 is treated as success as well
                    if (result.code == 201) {
                        updateState(becomeFansEvent = Event(Unit))
                    } else {
                        // The error event pairs the server code with its message, which may be
                        // null.
                        updateState(errorEvent = Event(result.code to result.errorMessage))
                    }
                }
            }
        }
    }

    /**
     * The star's fans from the given page, each page's answer publishing the star's fan count and
     * captain.
     */
    fun getStarFansList(starId: Int, page: Int): Flow<PagingData<StarFansItem>> {
        // Both the first load and later loads ask for 20 items.
        return Pager(PagingConfig(20, initialLoadSize = 20)) {
            PagedFansList<StarFansItem>(page) { p, size ->
                when (val result = starRepository.getStarFansList(starId, p, size)) {
                    is ApiResult.Success -> {
                        // postValue is used because the page load may run off the main thread; the
                        // fields are in the order showLoading, total, captain, then four empty
                        // slots.
                        state.postValue(FansListUiState(false, result.data.total, result.data.captainInfo, null, null, null, null))
                        // Paging gets only the item list; the total and captain reach the UI only
                        // through state.
                        ApiResult.Success(result.data.result)
                    }
                    is ApiResult.Error -> ApiResult.Error(result.errorMessage, result.code)
                }
            }.also { fansList = it }
        }.flow
    }

    // Publishes a fresh state; the slots this screen does not use stay empty
    private fun updateState(
        showLoading: Boolean = false,
        becomeFansEvent: Event<Unit>? = null,
        errorEvent: Event<Pair<Int, String?>>? = null,
    ) {
        // Assigns value directly, which must happen on the main thread; viewModelScope.launch uses
        // the main dispatcher by default.
        state.value = FansListUiState(showLoading, null, null, becomeFansEvent, errorEvent, null, null)
    }
}
