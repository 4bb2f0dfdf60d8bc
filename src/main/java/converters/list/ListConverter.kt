package converters.list

import org.json.JSONArray

/**
 * Room column form of a list of user ids: a JSON array.
 */
object ListConverter {
    @JvmStatic
    fun fromList(list: List<Int>): String = JSONArray(list).toString()

    @JvmStatic
    fun toList(text: String?): List<Int> {
        if (text.isNullOrEmpty()) return emptyList()
        val array = JSONArray(text)
        return (0 until array.length()).map { array.getInt(it) }
    }
}
