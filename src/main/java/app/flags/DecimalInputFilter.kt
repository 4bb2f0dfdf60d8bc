/*
 * Limits editable text to a non-negative decimal with at most two fractional digits and a value of
 * at most 99999999. Each inserted chunk must match pattern, and rejected input is replaced by an
 * empty string.
 */
package app.flags

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class DecimalInputFilter : InputFilter {
    /**
     * This must be assigned before the first filter call, or accessing it throws. Each inserted
     * chunk is matched against it as a whole.
     */
    lateinit var pattern: Pattern
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val text = source.toString()
        val textOld = dest.toString()
        if (TextUtils.isEmpty(text)) {
            return ""
        }
        var matcher = pattern.matcher(source);
        // 已经存在小数点的情况下，小数点后最多输入两位
        if (textOld.contains(".")) {
            if (!matcher.matches()) {
                return ""
            } else if ("." == source.toString()) {
                return ""
            } else if (dend - textOld.indexOf(".") > 2) {
                return ""
            }
        } else { // 没有输入小数点的情况下，第一位不能是小数点；第一位为 0 时后面只能输入小数点
            if (!matcher.matches()) {
                return ""
            } else if ("." == source.toString() && TextUtils.isEmpty(textOld)) {
                return ""
            } else if ("." != source.toString() && "0" == textOld && dstart == 1) {
                return ""
            }
        }
        // 数值不能超过 99999999
        return if ((textOld + text).toDouble() > 99999999)
            dest.subSequence(dstart, dend)
        else
            dest.subSequence(dstart, dend).toString() + source
    }
}
