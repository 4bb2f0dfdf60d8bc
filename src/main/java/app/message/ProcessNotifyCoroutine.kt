package app.message

import app.data.continuation.joinClubCall
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.NotifyMessage
import converters.date.Result2

/**
 * Joins the club that a club invitation's button names; the success event carries the notice, so
 * its button can be marked as joined.
 */
suspend fun MessageViewModel.processNotify(message: NotifyMessage) {
    updateState(showProgress = true)
    when (val result = WithContextHelper.safeApiCall { joinClubCall(message.button.clubId, null, null, qianyanRepository.store) }) {
        is Result2.Success -> updateState(joinClubSuccess = Event(message))
        is Result2.Error -> updateState(joinClubFail = Event(result))
    }
}
