/*
 * Caps an edit field at 10 code points, trimming typed or pasted text that would go past the
 * limit.
 */
package app.flags

import android.text.InputFilter
import android.text.Spanned

class MaxLengthInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destStr = dest.toString()
        // Counts the code points already in the field minus the range being replaced. Example: 8
        // code points with nothing replaced leaves 2, so typing "abc" returns "ab".
        val remainingLength = 10 - (destStr.codePointCount(
            0, destStr.length
        ) - (dend - dstart))
        if (remainingLength <= 0) {
            return ""
        }

        val inputLength = end - start
        if (remainingLength >= inputLength) {
            // Returning null tells the framework to accept the input unchanged.
            return null
        }

        val truncatedEnd = start + remainingLength
        // Keep the low surrogate so a surrogate pair is not cut in half.
        if (Character.isHighSurrogate(source[truncatedEnd - 1])) {
            if (truncatedEnd + 1 == start) {
                return ""
            }
            return source.subSequence(start, truncatedEnd + 1)
        }

        return source.subSequence(start, truncatedEnd)
    }
}
