/*
 * Room entity holding one diary draft. A null id on insert lets Room generate the key, and every
 * other column has a default, so a blank draft needs no arguments.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

// 日记草稿实体
@Keep
@Entity
data class DiaryDraftEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    var content: String = "",
    val isPrivate: Boolean = false,
    val moodValue: Int = 0,
    val moodColor: String = "",
    val address: String = "",
    val weather: Int = 99,
    val tags: String = "",
    val tagIds: String = "",
    val translate: Boolean = false,
    val pictures: List<String> = emptyList(),
    val voicePath: String = "",
    val voiceContent: String = "",
    val voiceDuration: Long = 0L,
    val state: Int = STATE_NORMAL,
    val mentionList: List<String> = emptyList(),
) {
    /**
     * These are the values used for state, and new drafts start at STATE_NORMAL.
     */
    companion object {
        const val STATE_NORMAL = 0
        const val STATE_POST = 1
    }
}
