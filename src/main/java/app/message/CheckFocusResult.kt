/*
 * Pairs a chat user with a focus-check response in one immutable value.
 */
package app.message

import com.zhy.qianyan.core.data.model.CheckFocusResponse
import app.user.ChatUser

data class CheckFocusResult(
    @JvmField val userInfo: ChatUser,
    @JvmField val response: CheckFocusResponse,
)
