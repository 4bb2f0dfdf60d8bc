/*
 * Bundles a user id with optional user, notification, focus-action and focus-check results and
 * chat user info. Every field except userId defaults to null, so callers fill only what they have.
 */
package app.message

import com.zhy.qianyan.core.data.model.CheckFocusResponse
import com.zhy.qianyan.core.data.model.NotifyMessage
import com.zhy.qianyan.core.data.model.ReminderResponse
import com.zhy.qianyan.core.data.model.User
import app.user.ChatUser

data class UserFocusObject(
    val userId : Int,
    val user: User? = null,
    val message: NotifyMessage? = null,
    val doUserFocusResponse: ReminderResponse? = null,
    val checkFocusResponse : CheckFocusResponse? = null,
    val userInfo: ChatUser? = null
)
