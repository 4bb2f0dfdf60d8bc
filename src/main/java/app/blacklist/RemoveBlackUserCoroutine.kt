package app.blacklist

import app.data.continuation.RemoveBlackUserCall
import app.data.continuation.RemoveClubBlackUserCall
import converters.date.Result2
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.signing.safeApiCall

/**
 * 移除屏蔽用户
 */
class RemoveBlackUserCoroutine(
    private val mode: Int,
    private val viewModel: BlackListViewModel,
    private val userId: Int
) {

    suspend operator fun invoke() {
        // Mode 0 uses RemoveBlackUserCall; any other value is passed as mode to
        // RemoveClubBlackUserCall.
        val result = when (mode) {
            0 -> safeApiCall {
                RemoveBlackUserCall(userId, viewModel.qianyanRepository.store)()
            }
            else -> safeApiCall {
                RemoveClubBlackUserCall(userId, mode, viewModel.qianyanRepository.store)()
            }
        }
        // postUiState sets LiveData.value, which must run on the main thread.
        withContext(Dispatchers.Main) {
            when (result) {
                is Result2.Success -> {
                    // Only mode 0 also deletes the local user row.
                    if (mode == 0) {
                        val dao = viewModel.userRepository.database.userDao()
                        dao.removeBlackUser(userId)
                    }
                    viewModel.postUiState(removeBlackUserSuccess = Event(userId))
                }
                is Result2.Error -> {
                    viewModel.postUiState(removeBlackUserError = Event(result.errorMessage))
                }
            }
        }
    }
}
