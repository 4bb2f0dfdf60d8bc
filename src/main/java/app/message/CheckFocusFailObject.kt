/*
 * Carries the chat user whose focus check failed, together with that error result.
 */
package app.message

import app.user.ChatUser
import com.zhy.qianyan.core.data.model.CheckFocusResponse
import converters.date.Result2 as ApiResult

data class CheckFocusFailObject(
    val userInfo: ChatUser,
    val result: ApiResult.Error<CheckFocusResponse>
)
