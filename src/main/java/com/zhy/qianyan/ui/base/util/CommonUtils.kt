package com.zhy.qianyan.ui.base.util

import android.content.Intent

object CommonUtils {

    /**
     * An int extra of the intent: given as an int, or as the text that a link's query gives
     * (qianyan://app/app/star_home?star_id=5); the default when it is absent or no number.
     */
    fun getIntParam(intent: Intent, key: String, default: Int): Int =
        when (val value = intent.extras?.get(key)) {
            is Int -> value
            is String -> value.toIntOrNull() ?: default
            else -> default
        }
}
