package app.club

import app.event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.QianyanRepository
import converters.date.Result2
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class StarTaskViewModel(
    val repository: QianyanRepository
): ViewModel() {

    private val state = MutableLiveData<ClubRecommendUiModel>()

    fun loadStarTasks() {
        viewModelScope.launch {
            suspendCoroutine<@ParameterName(name = "result") Result2<List<Club>>> { cont ->
                repository.getRecommendClubs(cont)
            }
        }
    }

    private fun updateState(clubRecommendListSuccess: Event<List<Club>>? = null,
                            clubRecommendListError: Event<String>? = null){
        state.value = ClubRecommendUiModel(clubRecommendListSuccess, clubRecommendListError)
    }
}
