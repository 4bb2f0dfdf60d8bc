/*
 * Loads recommended clubs in viewModelScope, so the work is cancelled when the view model is
 * cleared, and exposes the outcome as one LiveData value.
 */
package app.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.QianyanRepository
import app.event.Event
import com.zhy.qianyan.core.data.model.ClubRecommendListResponse
import kotlinx.coroutines.launch

class StarTaskViewModel(
    val repository: QianyanRepository
): ViewModel() {

    val state = MutableLiveData<ClubRecommendUiModel>()

    fun getRecommendClubs() {
        viewModelScope.launch {
            recommendClubs()
        }
    }

    /**
     * Replaces the whole state on the main thread; a call with no arguments clears both events.
     */
    fun updateState(success: Event<ClubRecommendListResponse>? = null,
                    error: Event<Unit>? = null){
        state.value = ClubRecommendUiModel(success, error)
    }
}
