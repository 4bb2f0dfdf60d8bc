/*
 * Room entity whose only column is a generated id.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class QianyanEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,

    ) {
    /**
     * Renders just the id, so an unsaved row prints as null.
     */
    override fun toString(): String {
        return "$id"
    }
}
