package club.ui

import android.widget.EditText

object ScrapUtil {
    /**
     * The input's text with the blanks at both ends cut off.
     */
    @JvmStatic
    fun getTrimmedText(editText: EditText): String = editText.text.toString().trim()
}

/** The input's text, trimmed as [ScrapUtil.getTrimmedText] does. */
fun EditText.extractText() = ScrapUtil.getTrimmedText(this)
