package app.diary.selectfriend

import app.event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository

internal class AddTalkViewModel(private val qianyanRepository: QianyanRepository) : ViewModel() {

    val talkRequests = MutableLiveData<UserRecommendUiModel>()

    /**
     * Replaces the current model with one holding all four events; any argument left out stays
     * null. Assigning value must happen on the main thread.
     */
    fun requestTalk(
        userRecommendListSuccess: Event? = null, userRecommendListError: Event? = null,
        bathUserFocusSuccess: Event? = null, bathUserFocusError: Event? = null
    ) {
        val update = UserRecommendUiModel(
            userRecommendListSuccess = userRecommendListSuccess,
            userRecommendListError = userRecommendListError,
            bathUserFocusSuccess = bathUserFocusSuccess,
            bathUserFocusError = bathUserFocusError
        )
        talkRequests.value = update
    }

}
