/*
 * Holds a LiveData of UserRecommendUiModel. requestTalk packs up to four optional events for a
 * recommend list and a batch focus into one model and sets it with setValue, so it must be called
 * on the main thread. Any event left out stays null.
 */
package app.diary.selectfriend

import app.event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import com.zhy.qianyan.core.data.model.User

internal class AddTalkViewModel(val dataSource: QianyanRepository) : ViewModel() {

    val talkRequests = MutableLiveData<UserRecommendUiModel>()

    fun requestTalk(
        userRecommendListSuccess: Event<List<User>>? = null, userRecommendListError: Event<String>? = null,
        bathUserFocusSuccess: Event<Unit>? = null, bathUserFocusError: Event<String>? = null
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
