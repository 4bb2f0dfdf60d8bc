package app.chat

import app.user.SessionUserInfo
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo

/**
 * The IM login: NIM's auth service, looked up on first use, and whether the IM is logged in.
 */
object Login {
    val authService: AuthService by lazy { NIMClient.getService(AuthService::class.java) }

    @JvmStatic
    fun isLoggedIn(): Boolean = NIMClient.getStatus() == StatusCode.LOGINED

    /**
     * Logs the user in to IM with the token the server gave; the user's name and avatar are kept
     * for the chat screens first. A failure reports NIM's code (-1 for an exception).
     */
    @JvmStatic
    fun login2(userId: Int, nickname: String, avatar: String, token: String, onSuccess: (LoginInfo) -> Any?, onError: (Int, String) -> Any?) {
        Session.userInfo = SessionUserInfo(userId, nickname, avatar)
        authService.login(LoginInfo(userId.toString(), token)).setCallback(object : RequestCallback<LoginInfo> {
            override fun onSuccess(result: LoginInfo) {
                onSuccess(result)
            }

            override fun onFailed(code: Int) {
                onError(code, "")
            }

            override fun onException(exception: Throwable?) {
                onError(-1, exception?.message.orEmpty())
            }
        })
    }
}
