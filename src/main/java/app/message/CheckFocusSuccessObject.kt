package app.message

import com.zhy.qianyan.core.data.model.CheckFocusResponse
import entity.UserInfo3

/**
 * Pairs a user with its focus-check response as one value.
 */
data class CheckFocusSuccessObject(
    val userInfo: UserInfo3,
    val response: CheckFocusResponse,
)
