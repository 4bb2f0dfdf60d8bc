/*
 * Holds login-screen state and runs login-related work, reporting every outcome by replacing the
 * single LoginUiModel in uiState through postState. Third-party login runs in viewModelScope in
 * this order: post a progress state, call the repository, log an analytics event, then hand the
 * result to handleLoginResult. On success, handleLoginResult resets call and session state, logs
 * out the chat auth service, applies any returned theme and posts loginSuccess. settings and
 * appViewModel are set from outside and must be assigned before a login succeeds.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.Result2
import app.event.Event
import app.account2.AccountRepository
import rtc.AudioPolicy
import app.AppViewModel
import app.di.getStartupCoroutine
import app.chat.Login
import app.chat.Session
import app.push.PushState
import app.flags.AttachmentUploader
import app.flags.FlagStore
import app.flags.FlagThemeSaveJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(val userRepository: AccountRepository) : ViewModel() {

    lateinit var attachmentUploader: AttachmentUploader

    /**
     * settings and appViewModel are lateinit. Both must be assigned before a successful login
     * resolves, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var settings: FlagStore

    lateinit var appViewModel: AppViewModel

    var isLoginTypeShown = true

    @JvmField
    var phoneLoginShown = true

    @JvmField
    var passwordVisible = true

    @JvmField
    var newPasswordVisible = true

    var phone = ""

    var code = ""

    /**
     * Each post replaces the whole model, and any field not passed to postState is null, so an
     * event never carries over into the next state.
     */
    val uiState: MutableLiveData<LoginUiModel> = MutableLiveData()


    /**
     * Must run on the main thread, because postState assigns uiState.value directly. A success
     * whose response data or nested account is null is posted as loginError with Event(null), the
     * same as an error that has no body.
     */
    suspend fun handleLoginResult(result : Result2<*>) {
        when (result) {
            is Result2.Success -> {
                val registerData = (result.data as QianyanV2Response<LoginData>).data
                val account = registerData?.data
                if (registerData == null || account == null) {
                    postState(showProgress = false, loginError = Event(null))
                } else {
                    // This runs in a new scope rather than viewModelScope. Startup work therefore
                    // survives this ViewModel being cleared and does not delay posting success.
                    CoroutineScope(Dispatchers.Main).launch { appViewModel.getStartupCoroutine() }

                    // 重置会话相关状态并退出云信登录
                    AudioPolicy.memberIds.clear()
                    AudioPolicy.orderedMemberIds.clear()
                    Session.userInfo = null
                    Login.authService.logout()

                    // The theme goes to the shared AppViewModel and is saved under this account's
                    // userId before success is posted, so the next screen already sees it.
                    val theme = registerData.theme
                    if (theme != null) {
                        appViewModel.theme.value = theme
                        FlagThemeSaveJob(settings, account.userId, theme)
                    }

                    postState(showProgress = false, loginSuccess = Event(registerData))
                }
            }

            is Result2.Error -> {
                postState(showProgress = false, loginError = Event(result.data as QianyanV2Response<LoginData>?))
            }
        }
    }


    fun showLoading() {
        postState(showProgress = true)
    }

    /**
     * Every argument defaults to false or null, so callers pass only the event they report. For
     * example, postState(loginError = e) also turns the progress indicator off.
     */
    fun postState(
        showProgress: Boolean = false,
        verifyCodeError: Event<String>? = null,
        verifyCodeSuccess: Event<Unit>? = null,
        loginError: Event<QianyanV2Response<LoginData>?>? = null,
        loginSuccess: Event<LoginData>? = null,
        modifyPasswordError: Event<String>? = null,
        modifyPasswordSuccess: Event<Unit>? = null,
        uploadAvatarError: Event<String>? = null,
        completeUserInfoError: Event<Result2.Error<*>>? = null,
        completeUserInfoSuccess: Event<Unit>? = null,
        checkInviteCodeSuccess: Event<Unit>? = null,
        checkInviteCodeError: Event<String>? = null
    ) {
        uiState.value = LoginUiModel(
            showProgress,
            verifyCodeError,
            verifyCodeSuccess,
            loginError,
            loginSuccess,
            modifyPasswordError,
            modifyPasswordSuccess,
            uploadAvatarError,
            completeUserInfoError,
            completeUserInfoSuccess,
            checkInviteCodeSuccess,
            checkInviteCodeError
        )
    }


    /**
     * 第三方一键登录
     * @param  type 100 时按 shayan 登录统计，其余按第三方登录统计
     */
    fun loginByThird(
        token: String,
        type: Int,
        unionId: String? = null,
        avatar: String? = null,
        nickname: String? = null,
        openId: String? = null,
        isTeenagerMode: Int? = null
    ) {
        // Analytics are logged before handleLoginResult posts the result, and both outcomes reach
        // handleLoginResult.
        viewModelScope.launch {
            showLoading()
            // openId takes precedence as the first identifier. When openId is null, the token is
            // sent both as the identifier and as the token.
            val result = userRepository.updateProfile(openId ?: token, type, token, nickname, avatar, unionId, isTeenagerMode)
            when (result) {
                is Result2.Success -> {
                    if (type == 100) {
                        MobclickAgent.onEvent(PushState.appContext, "login_shayan", "登录成功")
                    } else {
                        MobclickAgent.onEvent(PushState.appContext, "login_third", "登录成功")
                    }
                }

                is Result2.Error -> {
                    if (type == 100) {
                        // The error code is sent as a string parameter so that failures can be
                        // grouped by code.
                        val params = mapOf("error2" to result.code.toString())
                        if (params.isEmpty()) {
                            MobclickAgent.onEvent(PushState.appContext, "login_shayan")
                        } else {
                            MobclickAgent.onEventObject(PushState.appContext, "login_shayan", params)
                        }
                    } else {
                        val params = mapOf("error2" to result.code.toString())
                        if (params.isEmpty()) {
                            MobclickAgent.onEvent(PushState.appContext, "login_third")
                        } else {
                            MobclickAgent.onEventObject(PushState.appContext, "login_third", params)
                        }
                    }
                }
            }
            handleLoginResult(result)
        }
    }


    fun changeAccountToLocalAccount2() {
        // Runs changeAllAccountToUnLoginCoroutine with this ViewModel and is cancelled together
        // with viewModelScope.
        viewModelScope.launch { changeAllAccountToUnLoginCoroutine(this@LoginViewModel) }
    }

    fun verifyCode(type: Int, phone: String?) {
        // getVerifyCode takes phone first and type second, the reverse of this method's
        // parameters.
        viewModelScope.launch { getVerifyCode(phone, type) }
    }

}
