package com.zhy.qianyan.utils

/** Text helpers shared by the screens. */
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    /** The prefix with the value after it, e.g. concat("@", "name") is "@name". */
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value
}
