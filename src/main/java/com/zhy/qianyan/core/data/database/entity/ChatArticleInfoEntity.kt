/*
 * Room table row linking an articleId to a userId. Room generates the id when it is left null on
 * insert.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class ChatArticleInfoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val articleId: Int,
    val userId: Int
) {
    override fun toString(): String =
        "ChatArticleInfoEntity(id=$id, articleId=$articleId, userId=$userId"
}
