package app.chat

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService

/**
 * The IM login: NIM's auth service, looked up on first use, and whether the IM is logged in.
 */
object Login {
    val authService: AuthService by lazy { NIMClient.getService(AuthService::class.java) }

    @JvmStatic
    fun isLoggedIn(): Boolean = NIMClient.getStatus() == StatusCode.LOGINED
}
