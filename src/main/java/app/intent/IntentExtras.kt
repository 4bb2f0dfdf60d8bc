package app.intent

import android.content.Intent

/**
 * Reads an int extra of an intent, or the given default when the intent has none under the key.
 */
object IntentExtras {
    @JvmStatic
    fun getInt(default: Int, key: String, intent: Intent): Int = intent.getIntExtra(key, default)

    @JvmStatic
    fun getExtra(default: Int, key: String, intent: Intent): Int = getInt(default, key, intent)

    @JvmStatic
    fun getIntExtra(default: Int, key: String, intent: Intent): Int = getInt(default, key, intent)
}
