/*
 * Restricts an amount field to digits and a single decimal point, with at most two decimals and a
 * value no greater than MAX_VALUE. Android calls filter for each edit with the inserted text and
 * the current content. Returning "" blocks the insertion, while returning inputStr accepts it.
 */
package com.zhy.qianyan.utils

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class CashierInputFilter : InputFilter {
    /**
     * Matches strings made only of digits and dots, including the empty string.
     */
    private var mPattern: Pattern = Pattern.compile("([0-9]|\\.)*")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val inputStr = source.toString()
        val remainStr = dest.toString()

        if (TextUtils.isEmpty(inputStr)) {
            return ""
        }

        val matcher = mPattern.matcher(source)
        if (remainStr.contains(POINTER)) {
            if (!matcher.matches()) {
                return ""
            } else {
                if (POINTER == source.toString()) {
                    return ""
                }

                // dend minus the point's position counts the places after the point where the edit
                // ends. For example, in "12.34" with dend 5 and the point at 2, 3 exceeds 2, so
                // the input is refused.
                if (dend - remainStr.indexOf(POINTER) > POINTER_LENGTH) {
                    return ""
                }
            }
        } else {
            if (!matcher.matches()) {
                return ""
            } else {
                // Blocks a leading point in an empty field, and blocks a digit typed right after a
                // lone "0", so "05" cannot form.
                if (POINTER == source.toString() && TextUtils.isEmpty(remainStr)) {
                    return ""
                } else if (POINTER != source.toString() && ZERO == remainStr && dstart == 1) {
                    return ""
                }
            }
        }
        // The limit check treats the input as appended at the end. Over the limit, or when the
        // result is not a number, the replaced range is kept, so the text stays as it was.
        return if ((remainStr + inputStr).toDoubleOrNull()?.let { it > MAX_VALUE } != false) dest.subSequence(dstart, dend) else inputStr
    }

    companion object {
        private const val POINTER_LENGTH = 2
        private const val ZERO = "0"
        private const val POINTER = "."
        private const val MAX_VALUE = 99999999
    }
}
