/*
 * Connects the signed-in user to the IM service for a chat dialog. connectIm fetches an IM token
 * from the message repository, then logs in by suspending until the login callback resumes the
 * coroutine. Each step posts a new ConnectImState to connectState, carrying a loading flag, a
 * one-shot error Event or a one-shot success Event.
 */
package com.zhy.qianyan.dialog.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.nimlib.sdk.auth.LoginInfo
import eg.AuthServiceHolder
import eg.ImLoginCallback
import eg.ImSession
import fg.ImSessionInfo
import converters.date.Result2 as ApiResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.account2.MessageRepository
import rh.AccountHolder
import app.event.Event
import yh.ConnectImState
import kotlin.coroutines.suspendCoroutine

class ConnectImViewModel(
    private val messageRepository: MessageRepository
) : ViewModel() {
    val connectState = MutableLiveData<ConnectImState>()

    /**
     * Each call replaces the whole state, so arguments left out reset it to not loading with no
     * events; postValue lets this run off the main thread.
     */
    private fun updateState(
        isLoading: Boolean = false,
        connectImSuccess: Event<Unit>? = null,
        errorMessage: Event<String>? = null
    ) = connectState.postValue(ConnectImState(isLoading, connectImSuccess, errorMessage))

    fun connectIm() {
        viewModelScope.launch {
            // With no signed-in account nothing is posted, not even the loading state.
            val account = AccountHolder.account ?: return@launch
            updateState(isLoading = true)
            val result = messageRepository.getImToken(account.userId)
            // A result that is neither Success nor Error ends the call silently, leaving the
            // loading state as the last one posted.
            if (result !is ApiResult.Success) {
                if (result is ApiResult.Error) {
                    updateState(errorMessage = Event(result.message))
                }
                return@launch
            }
            val token = result.value.result
            val userId = account.userId
            val nickname = account.nickname
            val avatar = account.avatar
            // Logs in to the IM service; resumes with (success, error code)
            val (success, code) = suspendCoroutine<Pair<Boolean, Int>> { continuation ->
                ImSession.info = ImSessionInfo(userId, nickname, avatar)
                // The user id is sent as its decimal string, paired with the token fetched above.
                AuthServiceHolder.service.login(LoginInfo(userId.toString(), token))
                    .setCallback(ImLoginCallback(continuation))
            }
            if (!success) {
                // A failed login reports only the numeric code, turned into its decimal string as
                // the error text.
                updateState(errorMessage = Event("" + code))
                return@launch
            }
            // Success is posted 100 ms after the login callback reports success.
            delay(100)
            updateState(connectImSuccess = Event(Unit))
        }
    }
}
