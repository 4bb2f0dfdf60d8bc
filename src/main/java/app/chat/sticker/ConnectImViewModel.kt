/*
 * Fetches an IM token for the signed-in account and then logs into the messaging SDK, publishing
 * each stage as a ShareUiModel through state. The token call is wrapped by safeApiCall, and the
 * SDK's callback-based login is bridged into the coroutine with suspendCoroutine. Everything runs
 * in viewModelScope, so clearing the view model cancels it.
 */
package app.chat.sticker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.MessageRepository
import app.callback.LoginContinuationCallback
import app.chat.Login
import app.chat.Session
import app.event.Event
import app.user.SessionUserInfo
import app.signing.RequestSigner
import app.signing.WithContextHelper
import app.data.continuation.imTokenSuspend
import com.zhy.qianyan.core.data.model.ImTokenResponse
import com.netease.nimlib.sdk.auth.LoginInfo
import converters.date.Result2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class ConnectImViewModel(
    private val messageRepository: MessageRepository
) : ViewModel() {

    val state = MutableLiveData<ShareUiModel>()

    /**
     * Each call replaces the whole state, so any argument left out resets to false or null rather
     * than keeping its earlier value.
     */
    private fun setState(isLoading:Boolean = false, loggedIn: Event<Unit>? = null, failureMessage: Event<String>? = null) {
        state.value = ShareUiModel(isLoading, loggedIn,failureMessage)
    }

    fun getImTokenAndConnect() {
        viewModelScope.launch {
            // With no current account it returns without emitting any state.
            val account = RequestSigner.currentAccount ?: return@launch
            setState(isLoading = true)

            val imTokenResult = WithContextHelper.safeApiCall { imTokenSuspend(account.userId, messageRepository.remote) }

            if (imTokenResult is Result2.Error<*>) {
                setState(isLoading = false, failureMessage = Event(imTokenResult.errorMessage))
                return@launch
            }

            // Any result that is not an Error is taken to be a Success carrying an
            // ImTokenResponse.
            val imToken = (imTokenResult as Result2.Success<ImTokenResponse>).data.result

            // Suspends until LoginContinuationCallback resumes it with a success flag and a code.
            val success = suspendCoroutine<Pair<Boolean, Int>> { continuation ->
                Session.userInfo = SessionUserInfo(account.userId, account.nickname, account.avatar)
                Login.authService.login(
                    LoginInfo(account.userId.toString(), imToken)
                ).setCallback(LoginContinuationCallback(continuation))
            }

            val isSuccess = success.first
            val code = success.second

            if (isSuccess) {
                // Waits 100 ms after a successful login before reporting loggedIn.
                delay(100)
                setState(isLoading = false, loggedIn = Event(Unit))
            }
            else {
                // Failure carries the SDK code in its message.
                setState(isLoading = false, failureMessage = Event("连接IM失败：$code"))
            }
        }
    }
}
