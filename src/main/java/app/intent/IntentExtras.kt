package app.intent

import android.content.Intent

object IntentExtras {
    /**
     * The int extra under the key, also when a deep link's query handed it over as text; the
     * default when it is missing or not a number.
     */
    @JvmStatic
    fun getInt(default: Int, key: String, intent: Intent?): Int =
        when (val value = intent?.extras?.get(key)) {
            is Int -> value
            is String -> value.toIntOrNull() ?: default
            else -> default
        }
}
