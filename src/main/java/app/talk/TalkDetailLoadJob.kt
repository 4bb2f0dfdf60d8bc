/*
 * Loads one talk by id and turns the call result into either a success state or an error state for
 * the detail screen.
 */
package app.talk

import app.data.continuation.getTalkDetailCall
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun TalkDetailViewModel.getTalkDetail(talkId: Int) {
    val result = WithContextHelper.safeApiCall { talkRepository.store.getTalkDetailCall(talkId) }
    when (result) {
        is Result2.Success -> {
            val talk = result.data.talk
            // A successful call that has no talk still counts as an error, and carries the
            // response's own code and message.
            if (talk != null) {
                postState(talkDetailSuccess = Event(talk))
            } else postState(talkDetailError =  Event(Pair(result.data.code, result.data.msg)))
        }
        is Result2.Error -> {
            postState(talkDetailError = Event(Pair(result.code, result.errorMessage)))
        }
    }
}
