package app.chat.observer

import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus

/**
 * Told on the main thread how the IM login's data sync goes (started, completed).
 */
interface LoginSyncListener {
    fun onSyncStatus(status: LoginSyncStatus)
}
