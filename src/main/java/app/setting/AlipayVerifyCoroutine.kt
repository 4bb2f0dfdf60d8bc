package app.setting

import app.data.continuation.AlipayVerifyContinuation
import app.signing.withContext
import converters.date.Result2
import app.event.Event

suspend fun AuthenticationViewModel.alipayVerify(certifyId: String, passedAuth: String) {
    postState(showProgress = true)
    when (val res = AlipayVerifyContinuation(certifyId, passedAuth, qianyanRepository.store).withContext()) {
        is Result2.Success -> {
            // The local user is marked verified before success is posted, so observers reading the
            // database already see it.
            userRepository.database.userDao().markVerified()
            postState(showProgress = false, alipayVerifySuccess = Event(res.data))
        }
        is Result2.Error -> {
            postState(showProgress = false, alipayVerifyError = Event(res.errorMessage))
        }
    }
}
