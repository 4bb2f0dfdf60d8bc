package converters.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Room column form of a Date: the app's date text (the pattern its Gson uses), null for null.
 */
object DateConverter {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    @JvmStatic
    fun fromDate(date: Date?): String? = date?.let { SimpleDateFormat(PATTERN, Locale.US).format(it) }

    @JvmStatic
    fun toDate(text: String?): Date? = text?.let {
        try {
            SimpleDateFormat(PATTERN, Locale.US).parse(it)
        } catch (e: ParseException) {
            null
        }
    }
}
