/*
 * Turns the first occurrence of each bracketed agreement title in the text into a clickable span
 * that runs that title's action.
 */
package app.flags

import android.text.SpannableStringBuilder
import app.actions.PrivacyPolicyClickAction
import app.ui.ClickableActionSpan

object PolicySpanBuilder {
    fun buildPolicySpans(text: String): SpannableStringBuilder {
        val span = SpannableStringBuilder(text)
        var key = "《用户协议》"
        var start = text.indexOf(key, 0, false)
        if (start != -1) {
            val click = ClickableActionSpan(UserAgreementClickAction())
            // 6 is the bracketed title's length in chars, so the span covers both brackets as well
            // as the title.
            val end = start + 6

            if (end > text.length) return span
            span.setSpan(click, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        key = "《隐私政策》"
        start = text.indexOf(key, 0, false)
        // If the first title is missing, this second title is still looked up and linked on its
        // own.
        if (start != -1) {
            val click = ClickableActionSpan(PrivacyPolicyClickAction(1))
            val end = start + 6
            if (end > text.length) return span
            span.setSpan(click, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return span

    }
}
