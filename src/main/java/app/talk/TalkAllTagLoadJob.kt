/*
 * Fetches the talk tag list, posting a progress state first and then the wrapped result.
 */
package app.talk

import app.data.continuation.talkTagListSuspend
import app.event.Event
import app.signing.WithContextHelper

suspend fun TalkAllTagViewModel.getTalkTagList() {
    postState(true)
    val result = WithContextHelper.safeApiCall { talkTagListSuspend(talkRepository.store) }
    postState(tagData = Event(result))
}
