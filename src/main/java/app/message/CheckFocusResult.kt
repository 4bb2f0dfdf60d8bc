package app.message

import com.zhy.qianyan.core.data.model.CheckFocusResponse
import app.user.UserInfo3

/**
 * Pairs a user with its focus-check response as one value.
 */
data class CheckFocusResult(
    @JvmField val userInfo: UserInfo3,
    @JvmField val response: CheckFocusResponse,
)
