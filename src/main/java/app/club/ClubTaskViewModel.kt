/*
 * Keeps the result of a club task-list fetch as LiveData. getClubTaskList runs the fetch, and its
 * outcome comes back through postState as a StarTaskUiModel holding either the list or an error
 * message, each wrapped in Event.
 */
package app.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.event.Event
import com.zhy.qianyan.core.data.model.ClubTaskListResponse

class ClubTaskViewModel(qianyanRepository: QianyanRepository) : ViewModel() {

    val resultLiveData = MutableLiveData<StarTaskUiModel>()

    val repository: QianyanRepository = qianyanRepository


    /**
     * showProgress is always false, and passing neither argument posts a state with both fields
     * null.
     */
    fun postState(
        starList: Event<ClubTaskListResponse>? = null,
        error: Event<String>? = null
    ) {
        val state = StarTaskUiModel(
            showProgress = false,
            getStarTaskListSuccess = starList,
            getStarTaskListError = error
        )
        // LiveData's value setter must run on the main thread, so postState has to be called from
        // there.
        resultLiveData.value = state
    }

    suspend fun getClubTaskList(clubId: Int) = getClubTaskListCoroutine(this, clubId)
}
