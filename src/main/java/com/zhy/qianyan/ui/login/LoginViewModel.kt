/*
 * Runs phone-code and third-party login for the login screen and publishes the outcome as
 * LoginUiState through loginState. Each login call launches in viewModelScope, posts a loading
 * state, and awaits the repository. It then logs an analytics event chosen by the outcome and
 * passes the result to handleLogin. On success, handleLogin refreshes user info, clears cached
 * session state, logs out of the auth service, stores any returned theme, and finally posts the
 * success event. mAppViewModel must be assigned before a successful login arrives, and mFlagUtils
 * before one that carries a theme; otherwise the lateinit read throws.
 */
package com.zhy.qianyan.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppViewModel
import app.di.AppContext
import cache.SessionCaches
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import app.event.Event
import im.AuthServiceHolder
import im.SessionHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loginui.LoginUiState
import app.account2.AccountRepository as UserRepository
import converters.date.Result2
import app.flags.FlagStore as FlagUtils
import app.flags.AttachmentUploader as ScrapPager

class LoginViewModel(private val userRepository: UserRepository) : ViewModel() {

    lateinit var mAppViewModel: AppViewModel

    /**
     * Every update replaces the whole state, so any field not passed to updateState falls back to
     * its default (loading false, events null).
     */
    val loginState = MutableLiveData<LoginUiState>()

    lateinit var scrapPager: ScrapPager

    lateinit var mFlagUtils: FlagUtils

    var showPhoneLogin = true
    var showCodeLogin = true
    var showThirdLogin = true
    var showAgreement = true

    private suspend fun handleLogin(result: Result2<QianyanV2Response<LoginData>>) {
        when (result) {
            is Result2.Success -> {
                val login = result.data.data
                val user = login?.data
                // A success response with no login payload or no user is reported as a failure
                // with a null exception, so observers must accept Event(null).
                if (login == null || user == null) {
                    updateState(onLoginFailed = Event(null))
                    return
                }

                // Launched on the main dispatcher outside of the view model scope
                val appViewModel = mAppViewModel
                // The local copy is captured so the launched coroutine does not read the lateinit
                // later. The refresh runs in its own scope, so it is not cancelled with this view
                // model, and handleLogin carries on without waiting for it.
                CoroutineScope(Dispatchers.Main).launch { appViewModel.refreshUserInfo() }

                // Reset cached session state and log out of the NIM service
                SessionCaches.tokenCache.clear()
                SessionCaches.profileCache.clear()
                SessionHolder.session = null
                AuthServiceHolder.authService.value.logout()

                // The theme is applied to the app view model first and then persisted on the IO
                // dispatcher. withContext suspends, so the success state is posted only after the
                // save finishes.
                login.theme?.also { theme ->
                    mAppViewModel.theme.value = theme
                    // Both values are read into locals before the switch to the IO thread.
                    val flagUtils = mFlagUtils
                    val userId = user.userId
                    withContext(Dispatchers.IO) {
                        flagUtils.saveTheme(userId, theme)
                    }
                }
                // Setting loginState.value must happen on the main thread; execution is back there
                // because withContext returns to viewModelScope's main dispatcher.
                updateState(onLoginSuccess = Event(login))
            }

            is Result2.Error -> {
                updateState(onLoginFailed = Event(result.exception))
            }
        }
    }

    /**
     * All parameters have defaults, so each caller names only the event it reports and everything
     * else is cleared.
     */
    private fun updateState(
        loading: Boolean = false,
        onRegisterSuccess: Event<*>? = null,
        onRegisterFailed: Event<Exception>? = null,
        onLoginFailed: Event<Exception?>? = null,
        onLoginSuccess: Event<LoginData>? = null,
        onAutoRegisterSuccess: Event<*>? = null,
        onAutoRegisterFailed: Event<Exception>? = null,
        onSendSmsCodeSuccess: Event<Unit>? = null,
        onSendSmsCodeFailed: Event<Exception>? = null,
        onResetPasswordSuccess: Event<Unit>? = null,
        onResetPasswordFailed: Event<Exception>? = null,
        onBindPhoneRequired: Event<*>? = null
    ) {
        loginState.value = LoginUiState(
            loading,
            onRegisterSuccess,
            onRegisterFailed,
            onLoginFailed,
            onLoginSuccess,
            onAutoRegisterSuccess,
            onAutoRegisterFailed,
            onSendSmsCodeSuccess,
            onSendSmsCodeFailed,
            onResetPasswordSuccess,
            onResetPasswordFailed,
            onBindPhoneRequired
        )
    }

    /**
     * Posts loading true with every event cleared; the loading flag stays set until handleLogin
     * posts its result.
     */
    private fun startLoading() = updateState(loading = true)

    /**
     * The repository takes phone before type. The call's result is not posted to loginState, so no
     * loading state or outcome reaches observers.
     */
    fun sendSmsCode(type: Int, phone: String) {
        viewModelScope.launch {
            userRepository.sendSmsCode(phone, type)
        }
    }

    fun loginByPhone(phone: String, code: String, bindToken: String? = null, type: Int? = null) {
        viewModelScope.launch {
            startLoading()
            val result = userRepository.loginByPhone(phone, code, bindToken, type)
            if (result is Result2.Success) {
                //登录成功
                if (bindToken == null) {
                    MobclickAgent.onEvent(AppContext.context, "login_sms", "登录成功")
                } else {
                    MobclickAgent.onEvent(AppContext.context, "login_bind_phone", "登录成功")
                }
            } else if (result is Result2.Error) {
                if (bindToken == null) {
                    // The error code is sent as a string under the key error2; for example, a code
                    // of 401 becomes "401".
                    val map = mapOf(
                        "error2" to result.code.toString()
                    )
                    if (map.isEmpty()) {
                        MobclickAgent.onEvent(AppContext.context, "login_sms")
                    } else {
                        MobclickAgent.onEventObject(AppContext.context, "login_sms", map)
                    }
                } else {
                    val map = mapOf(
                        "error2" to result.code.toString()
                    )
                    if (map.isEmpty()) {
                        MobclickAgent.onEvent(AppContext.context, "login_bind_phone")
                    } else {
                        MobclickAgent.onEventObject(AppContext.context, "login_bind_phone", map)
                    }
                }
            }
            // Runs for both outcomes after the analytics call, so the UI state is posted only
            // after logging.
            handleLogin(result)
        }
    }

    fun loginByThird(
        openId: String, platform: Int,
        accessToken: String? = null,
        uid: String? = null,
        nickname: String? = null,
        avatar: String? = null,
        type: Int? = null
    ) {
        viewModelScope.launch {
            startLoading()
            val result = userRepository.loginByThird(
                openId, platform, accessToken, uid, nickname, avatar, type
            )
            if (result is Result2.Success) {
                //登录成功
                if (platform == 100) {
                    MobclickAgent.onEvent(AppContext.context, "login_shayan", "登录成功")
                } else {
                    MobclickAgent.onEvent(AppContext.context, "login_third", "登录成功")
                }
            } else if (result is Result2.Error) {
                //登录失败
                if (platform == 100) {
                    // Same error2 mapping as the phone path: the code is converted with toString.
                    val map = mapOf("error2" to result.code.toString())
                    if (map.isEmpty()) {
                        MobclickAgent.onEvent(AppContext.context, "login_shayan")
                    } else {
                        MobclickAgent.onEventObject(AppContext.context, "login_shayan", map)
                    }
                } else {
                    val map = mapOf("error2" to result.code.toString())
                    if (map.isEmpty()) {
                        MobclickAgent.onEvent(AppContext.context, "login_third")
                    } else {
                        MobclickAgent.onEventObject(AppContext.context, "login_third", map)
                    }
                }
            }
            // Turns the third-party result into UI state exactly as the phone login does,
            // including the session reset on success.
            handleLogin(result)
        }

    }
}
