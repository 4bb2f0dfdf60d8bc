/*
 * Diary view model extended with a LiveData for the talk detail; the load job calls postState,
 * which replaces the whole state each time.
 */
package app.talk

import androidx.lifecycle.MutableLiveData
import app.account2.QianyanRepository
import app.account2.ScrapDraftHolder
import app.event.Event
import com.zhy.qianyan.core.data.model.TalkInfo
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel

class TalkDetailViewModel(
    qianyanRepository: QianyanRepository,
    val talkRepository: ScrapDraftHolder
) : BaseDiaryViewModel(qianyanRepository) {
    var talk: TalkInfo? = null
    val talkLiveData = MutableLiveData<TalkDetailUiModel>()

    fun postState(talkDetailSuccess: Event<TalkInfo>? = null, talkDetailError: Event<Pair<Int, String>>? = null) {
        // showProgress is always false here, so no state posted by this method shows a spinner.
        val state = TalkDetailUiModel(
            showProgress = false,
            talkDetailSuccess = talkDetailSuccess,
            talkDetailError = talkDetailError
        )
        talkLiveData.value = state
    }
}
