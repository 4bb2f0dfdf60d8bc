/*
 * Fetches user info for userId through safeApiCall, passing the optional custom ids along. It
 * reports the outcome to the view model as a one-shot event paired with userId, so an observer can
 * tell which user the result belongs to.
 */
package app.message

import converters.date.Result2
import app.event.Event
import app.signing.safeApiCall
import app.data.continuation.UserInfoByCustomContinuation

class MessageUserInfoByCustomCoroutine(
    private val viewModel: MessageViewModel,
    private val userId: Int,
    private val customTypeId: Int?,
    private val customSubId: Int?,
    private val customExtraId: Int?,
) {
    suspend operator fun invoke() {
        val result = safeApiCall {
            // customExtraId is sent as requestType.
            UserInfoByCustomContinuation(
                api = viewModel.messageRepository.remote,
                id = userId,
                requestType = customExtraId,
                customTypeId = customTypeId,
                customSubId = customSubId,
            ).invokeSuspend()
        }
        // Failure and success update different state fields. Both carry userId first, followed by
        // either the error message or the data.
        when (result) {
            is Result2.Error -> {
                viewModel.updateState(
                    getUserInfoByCustomFail = Event(
                        Pair(
                            userId,
                            result.errorMessage,
                        ),
                    ),
                )
            }
            is Result2.Success -> {
                viewModel.updateState(
                    getUserInfoByCustomSuccess = Event(
                        Pair(
                            userId,
                            result.data,
                        ),
                    ),
                )
            }
        }
    }
}
