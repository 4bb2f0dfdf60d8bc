/*
 * Changes the password in three steps. It shows progress, then encrypts the password on the IO
 * dispatcher, then sends it through safeApiCall. Either way, a final update clears progress and
 * carries the error message or a success event.
 */
package app.account3

import app.data.continuation.ModifyPasswordContinuation
import app.flags.EncryptUtil
import app.signing.WithContextHelper
import app.event.Event
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ModifyPasswordViewModel.modifyPasswordCoroutine(password: String) {
    // update sets LiveData.value, so this function must be called from a main-thread coroutine;
    // withContext returns to that dispatcher before the later updates.
    update(true)
    val encryptedDataOnJava =
        withContext(Dispatchers.IO) { EncryptUtil.encryptedDataOnJava(password).replace("\n", "") }
    val result =
        WithContextHelper.safeApiCall { ModifyPasswordContinuation(encryptedDataOnJava, null, null,userRepository.api) }
    when (result) {
        is Result2.Error -> {
            update(false, Event(result.errorMessage), null)
        }

        is Result2.Success -> {
            update(false, modifyPasswordSuccess = Event(Unit))
        }
    }
}
