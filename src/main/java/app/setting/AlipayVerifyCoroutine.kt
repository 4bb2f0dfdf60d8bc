/*
 * Runs the Alipay identity verification call as an extension on AuthenticationViewModel. It shows
 * progress first, then posts either a success event carrying the response or an error event
 * carrying the message, both through postState.
 */
package app.setting

import app.data.continuation.AlipayVerifyContinuation
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

suspend fun AuthenticationViewModel.alipayVerify(certifyId: String, passedAuth: String) {
    postState(showProgress = true)
    when (val res = WithContextHelper.safeApiCall { AlipayVerifyContinuation(certifyId, passedAuth, qianyanRepository.store) }) {
        is Result2.Success -> {
            // Only the success branch marks the stored account verified, and it does so before the
            // success event is posted.
            userRepository.database.accountDao.markVerified()
            postState(showProgress = false, alipayVerifySuccess = Event(res.data))
        }
        is Result2.Error -> {
            postState(showProgress = false, alipayVerifyError = Event(res.errorMessage))
        }
    }
}
