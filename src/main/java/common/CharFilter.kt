package common

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through only Chinese characters, letters and digits; anything else typed or pasted is
 * dropped. Deletions pass unchanged.
 */
class CharFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val typed = source.subSequence(start, end)
        if (typed.isEmpty() || typed.all { it.isLetterOrDigit() }) {
            return null
        }
        return typed.filter { it.isLetterOrDigit() }
    }
}
