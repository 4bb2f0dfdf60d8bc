/*
 * Holds the club rank screen's state in LiveData, which the two loaders fill by each calling
 * postState with their own response.
 */
package app.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import converters.date.Result2
import app.event.Event
import com.zhy.qianyan.core.data.model.ClubTabCurtainMsgListResponse
import com.zhy.qianyan.core.data.model.ClubTabResponse

class ClubRankViewModel(
    val qianyanRepository: QianyanRepository
) : ViewModel() {
    val result = MutableLiveData<ClubRankUiModel>()

    fun postState(
        clubMsgResponse: Event<Result2<ClubTabCurtainMsgListResponse>>? = null,
        clubTabResponse: Event<Result2<ClubTabResponse>>? = null
    ) {
        // Each call builds a new model from only the arguments given, so the response not passed
        // becomes null in the posted value; setting value directly requires the main thread.
        result.value = ClubRankUiModel(
            clubMsgtResponse = clubMsgResponse,
            clubTabResponse = clubTabResponse
        )
    }
}
