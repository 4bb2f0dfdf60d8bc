/*
 * Removes a user from a black list as the coroutine body launched by
 * BlackListViewModel.removeBlackUser. It makes the store call through safeApiCall, then switches
 * to the main thread. There it updates the local account list when needed and posts either a
 * success or an error event.
 */
package app.blacklist

import app.data.continuation.removeBlackUserCall
import app.data.continuation.removeClubBlackUserCall
import converters.date.Result2
import app.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.signing.safeApiCall
import kotlin.coroutines.Continuation

/**
 * 移除屏蔽用户
 */
class RemoveBlackUserCoroutine(
    private val mode: Int,
    private val viewModel: BlackListViewModel,
    private val userId: Int,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 uses removeBlackUserCall; any other value is the club id of
        // removeClubBlackUserCall.
        val result = when (mode) {
            0 -> safeApiCall {
                viewModel.qianyanRepository.store.removeBlackUserCall(userId)
            }
            else -> safeApiCall {
                viewModel.qianyanRepository.store.removeClubBlackUserCall(mode, userId)
            }
        }
        // postUiState sets LiveData.value, so it must run on the main thread.
        withContext(Dispatchers.Main) {
            when (result) {
                is Result2.Success -> {
                    // Only mode 0 also takes the user off the account's local black list.
                    if (mode == 0) {
                        viewModel.userRepository.database.accountDao.removeBlackUser(userId)
                    }
                    // The success event carries the removed userId.
                    viewModel.postUiState(removeBlackUserSuccess = Event(userId))
                }
                is Result2.Error -> {
                    // Result2.Error's message is wrapped in an Event.
                    viewModel.postUiState(removeBlackUserError = Event(result.errorMessage))
                }
            }
        }
    }
}
