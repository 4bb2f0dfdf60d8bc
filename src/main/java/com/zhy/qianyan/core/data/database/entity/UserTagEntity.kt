/*
 * Stores one user tag and maps it to UserTag, renaming tagId, tagName and background to id, name
 * and bg.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import com.zhy.qianyan.core.data.model.UserTag

@Keep
data class UserTagEntity(
    val id: Long? = null,
    
    val tagId: Int,

    val tagName: String,
    
    val background: String,
    
    val font: String
) {
    /**
     * The entity's own id is dropped, and UserTag.id receives tagId instead.
     */
    fun toUserTag(): UserTag {
        return UserTag(
            id = tagId,
            name = tagName,
            bg = background,
            font = font
        )
    }
}
