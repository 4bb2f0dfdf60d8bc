/*
 * Checks a password the same way SetPasswordJob sets one. The password is encrypted on
 * Dispatchers.Default with line breaks removed and sent to the repository with the
 * postToTeenagerMode flag. The result becomes a success event, or an error event carrying only the
 * message.
 */
package app.teenager

import app.flags.EncryptUtil
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import converters.date.Result2

/**
 * 校验密码
 */
class VerifyPasswordJob(
    private val viewModel: TeenagerModeDiaryDetailViewModel,
    private val postToTeenagerMode: Boolean,
    private val password: String
) {
    suspend fun run() {
        viewModel.resetState()
        val miBase64 = withContext(Dispatchers.Default) {
            EncryptUtil.encryptedDataOnJava(password).replace("\n", "")
        }
        when (val result =
            viewModel.repository.verifyPassword(miBase64, postToTeenagerMode)) {
            is Result2.Success -> {
                viewModel.updateState(verifyPasswordSuccess = Event(Unit))
            }

            is Result2.Error -> {
                viewModel.updateState(verifyPasswordError = Event(result.errorMessage))
            }
        }
    }
}
