/*
 * Encrypts the password on Dispatchers.Default and sends it to the view model's repository with
 * the optional token and the withSubsequent flag. It resets the state first, then publishes either
 * a success event or an error event carrying the code and message pair.
 */
package app.teenager

import app.flags.EncryptUtil
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import converters.date.Result2

/**
 * 设置密码
 */
class SetPasswordJob(
    private val viewModel: TeenagerModeDiaryDetailViewModel,
    private val token: String?,
    private val withSubsequent: Boolean,
    private val password: String
) {
    suspend fun run() {
        viewModel.resetState()
        val miBase64 = withContext(Dispatchers.Default) {
            // Any line breaks in the encrypted text are stripped before it is sent.
            EncryptUtil.encryptedDataOnJava(password).replace("\n", "")
        }
        when (val result =
            viewModel.repository.setPassword(miBase64, token, withSubsequent)) {
            is Result2.Success -> {
                viewModel.updateState(setPasswordSuccess = Event(Unit))
            }

            is Result2.Error -> {
                viewModel.updateState(setPasswordError = Event(result.code to result.errorMessage))
            }
        }
    }
}
