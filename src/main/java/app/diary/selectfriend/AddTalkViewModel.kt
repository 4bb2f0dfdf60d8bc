package app.diary.selectfriend

import app.event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import com.zhy.qianyan.core.data.model.User

internal class AddTalkViewModel(val dataSource: QianyanRepository) : ViewModel() {

    val talkRequests = MutableLiveData<UserRecommendUiModel>()

    /**
     * Replaces the current model with one holding all four events; any argument left out stays
     * null. Assigning value must happen on the main thread.
     */
    fun requestTalk(
        getUserRecommendListSuccess: Event<List<User>>? = null, getUserRecommendListError: Event<String>? = null,
        bathUserFocusSuccess: Event<Unit>? = null, bathUserFocusError: Event<String>? = null
    ) {
        val update = UserRecommendUiModel(
            getUserRecommendListSuccess = getUserRecommendListSuccess,
            getUserRecommendListError = getUserRecommendListError,
            bathUserFocusSuccess = bathUserFocusSuccess,
            bathUserFocusError = bathUserFocusError
        )
        talkRequests.value = update
    }

}
