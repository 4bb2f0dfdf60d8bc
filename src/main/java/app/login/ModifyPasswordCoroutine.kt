/*
 * Changes a password as one suspend call. It shows progress, encrypts the password on a background
 * dispatcher, sends it with phone and code through a safe API wrapper, and then posts either
 * modifyPasswordSuccess or modifyPasswordError to the view model.
 */
package app.login

import app.data.continuation.ModifyPasswordContinuation
import app.event.Event
import app.flags.EncryptUtil
import app.signing.WithContextHelper
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ModifyPasswordCoroutine(
    private val viewModel: LoginViewModel,
    private val phone: String,
    private val code: String,
    private val password: String
){

     suspend operator fun invoke() {
        viewModel.showLoading()

        // Encryption runs off the main thread. Newlines are stripped from the encrypted text
        // before it is sent.
        val passwordEncrypted = withContext(Dispatchers.Default){
            EncryptUtil.encryptedDataOnJava(password).replace("\n", "")
        }

         val result = WithContextHelper.safeApiCall {
             ModifyPasswordContinuation(passwordEncrypted, phone, code, viewModel.userRepository.api)
         }

        when (result) {
            is Result2.Success -> {
                viewModel.postState(
                    showProgress = false,
                    modifyPasswordSuccess = Event( Unit))
            }
            is Result2.Error -> {
                viewModel.postState(showProgress = false,
                    modifyPasswordError = Event( (result.errorMessage)))
            }
        }
    }
}
