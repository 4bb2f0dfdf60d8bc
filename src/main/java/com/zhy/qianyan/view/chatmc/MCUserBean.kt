/*
 * Equality and hash use only user.userId, so beans for the same user match whatever their
 * timeLeft.
 */
package com.zhy.qianyan.view.chatmc

import androidx.annotation.Keep
import app.user.ChatUser

/**
 * 麦上用户
 */
@Keep
data class MCUserBean(val user: ChatUser, var timeLeft: Int = 0) {
    override fun equals(other: Any?): Boolean {
        val userId = (other as? MCUserBean)?.user?.userId
        return user.userId == userId
    }

    override fun hashCode(): Int {
        return user.userId.hashCode()
    }
}
