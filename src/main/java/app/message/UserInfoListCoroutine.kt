/*
 * Fetches user info for the given ids remotely through safeApiCall. It posts the result's list as
 * a success event or the error message as an error event.
 */
package app.message

import app.data.continuation.UserInfoListContinuation
import converters.date.Result2
import app.event.Event
import app.signing.safeApiCall

suspend fun MessageViewModel.UserInfoListCoroutine(userIdList: List<Int>) {
    when (val result = safeApiCall { UserInfoListContinuation(userIdList, messageRepository.remote) }) {
        is Result2.Success -> updateState(getUserInfoListByRemoteSuccess = Event(result.data.list))
        is Result2.Error -> updateState(getUserInfoListByRemoteError = Event(result.errorMessage))
    }
}
