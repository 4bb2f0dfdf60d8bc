package util

import android.os.Bundle

/** A screen's arguments: one int under its key (the history pages' "type"). */
object PathUtil {
    @JvmStatic
    fun createArguments(value: Int, key: String): Bundle = Bundle().apply { putInt(key, value) }
}
