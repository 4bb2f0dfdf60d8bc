package app.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.event.Event

class ClubTaskViewModel(qianyanRepository: QianyanRepository) : ViewModel() {

    val resultLiveData = MutableLiveData<StarTaskUiModel>()

    val repository: QianyanRepository = qianyanRepository


    /**
     * isLoading is always false, and passing neither argument posts a state with both fields null.
     */
    fun postState(
        starList: Event<Any>? = null,
        error: Event<Any>? = null
    ) {
        val state = StarTaskUiModel(
            isLoading = false,
            starList = starList,
            error = error
        )
        // LiveData.setValue must be called on the main thread.
        resultLiveData.value = state
    }
}
