/*
 * Describes a span from start to end with an id, text and type, and serialises itself to JSON with
 * Gson.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep

import com.google.gson.Gson

@Keep
data class MentionBean(
    var start: Int,
    var end: Int,
    val id: Int,
    val text: String,
    val type: Int,
) {
    fun toGsonString(gson: Gson): String {
        return gson.toJson(this)
    }

    /**
     * These are the values used for type.
     */
    companion object {
        const val TYPE_AT_USER = 0
        const val TYPE_TALK = 1
    }
}
