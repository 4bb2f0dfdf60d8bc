/*
 * Switches to a stored account. It shows progress and asks userRepository for the record using the
 * saved login sign. On success it clears the audio member lists, the session user and the auth
 * login, then signals success.
 */
package app.account3

import com.zhy.qianyan.core.data.database.entity.AccountEntity
import app.chat.Login
import app.chat.Session
import rtc.AudioPolicy
import converters.date.Result2
import app.event.Event

suspend fun AccountManagerViewModel.switchAccountCoroutine(
    entity: AccountEntity
) {
    postState(showProgress = true)
    val result = userRepository.fetchRecord(entity.userId, entity.loginSign)
    when (result) {
        is Result2.Success -> {
            // Drop the previous account's cached state before signing out
            AudioPolicy.memberIds.clear()
            AudioPolicy.orderedMemberIds.clear()
            Session.userInfo = null
            Login.authService.logout()
            postState(switchAccountSuccess = Event(Unit))
        }
        is Result2.Error -> {
            // On failure the current session state is left as it is, and the error code is
            // reported with its message.
            val pair = Pair(result.code, result.errorMessage)
            postState(switchAccountError = Event(pair))
        }
    }
}
