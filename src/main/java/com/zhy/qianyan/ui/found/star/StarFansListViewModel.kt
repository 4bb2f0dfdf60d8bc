package com.zhy.qianyan.ui.found.star

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import converters.date.Result2 as ApiResult
import app.client.main.data.remote.repository.StarRepository
import app.client.main.ui.found.star.FansListUiState
import app.client.main.ui.paging.PagedFansList
import com.zhy.qianyan.core.data.model.StarFansItem
import kotlinx.coroutines.launch

class StarFansListViewModel(
    private val starRepository: StarRepository,
) : ViewModel() {

    val state = MutableLiveData<FansListUiState>()

    var fansList: PagedFansList<StarFansItem>? = null

    var page = 0

    fun becomeFans(id: Int) {
        viewModelScope.launch {
            // Each updateState call publishes a whole new state, so the result below clears
            // showLoading without a separate call.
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
                        // The error event carries the code with its message, which may be null.
                        updateState(errorEvent = Event(result.code to result.message))
                    }
                }
            }
        }
    }

    // Publishes a fresh state; the slots this screen does not use stay empty
    private fun updateState(
        showLoading: Boolean = false,
        becomeFansEvent: Event<Unit>? = null,
        errorEvent: Event<Pair<Int, String?>>? = null,
    ) {
        // Any argument left out resets to its default here, so posting an event always turns
        // showLoading back to false.
        state.value = FansListUiState(showLoading, null, null, becomeFansEvent, errorEvent, null, null)
    }
}
