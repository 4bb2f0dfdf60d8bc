/*
 * Blocks a user through the remote API and, on success, records the block in the local account
 * database before signalling success to the view model; on failure the API's error message is
 * handed to the view model instead.
 */
package app.personal.home

import app.event.Event
import app.signing.safeApiCall
import converters.date.Result2

/**
 * 拉黑用户
 */
class AddBlackUserAction(
    private val viewModel: PersonalHomeViewModel,
    private val userId: Int
) {
    suspend operator fun invoke() {
        val api = viewModel.qianyanRepository.store.qianyanService
        when (
            val response =
                safeApiCall { api.addBlackUser(hashMapOf("blackUserId" to userId)) }
        ) {
            is Result2.Success -> {
                // The local record is written only after the server accepted the block.
                viewModel.userRepository.database.accountDao.addBlackUser(userId)
                viewModel.updateState(addBlackUserSuccess = Event(Unit))
            }
            is Result2.Error -> {
                viewModel.updateState(addBlackUserError = Event(response.errorMessage))
            }
        }
    }
}
