/*
 * Holds one user's profile data and turns it into the User model through toUser. That call copies
 * every field by name except the entity's own id.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import com.zhy.qianyan.core.data.model.User
import java.util.Date

/**
 * id defaults to null and is the only field with no counterpart in User. Every other value passes
 * to User as is, including a null createTime.
 */
@Keep
data class UserInfoEntity(
    val id: Long? = null,
    
    val userId: Int,
    
    val nickname: String,
    
    val sex: Int,
    
    val age: Int,
    
    val birthday: String,
    
    val constellation: String,
    
    val address: String,
    
    val avatar: String,
    
    val sign: String,
    
    val level: Int,
    
    val sLevel: Int,
    
    val suffixLevel: Int,
    
    val ifGuard: Int,
    
    val growUp: Int,

    val vip: Int,
    
    val createTime: Date?,
    
    val actTime: String,
    
    val status: Int
) {
    /**
     * Named arguments make the order here independent of User's parameter order; for example, vip
     * is passed before ifGuard.
     */
    fun toUser(): User {
        return User(
            userId = userId,
            nickname = nickname,
            sex = sex,
            age = age,
            birthday = birthday,
            constellation = constellation,
            address = address,
            avatar = avatar,
            sign = sign,
            level = level,
            sLevel = sLevel,
            suffixLevel = suffixLevel,
            vip = vip,
            ifGuard = ifGuard,
            growUp = growUp,
            createTime = createTime,
            actTime = actTime,
            status = status
        )
    }
}
