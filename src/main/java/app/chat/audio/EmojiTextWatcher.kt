/*
 * Keeps the message edit text in shape as it changes: each callback is passed on to the team @
 * controller when one is set, and onTextChanged records where the change happened for
 * afterTextChanged. After a change it refreshes the send button and turns emoji codes in the newly
 * entered text into scaled image spans. It then deletes characters before the cursor until the
 * weighted length is 1000 or less. onTextChanged must run before afterTextChanged, since the span
 * pass reads the stored range.
 */
package app.chat.audio

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.EditText
import app.emoji.EmojiManager

class EmojiTextWatcher(
    val panel: AudioRecordPanel,
    val editText: EditText
) : TextWatcher {

    var changeStart = 0
    var changeCount = 0

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        panel.teamAt?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        this.changeStart = start
        this.changeCount = count
        panel.teamAt?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: android.text.Editable) {
        panel.updateSendState(editText)
        val context = panel.host.activity
        // The length check skips the span pass if the stored range no longer fits the text.
        if (changeCount > 0 && s.length >= changeStart + changeCount) {
            val typed = s.subSequence(changeStart, changeStart + changeCount)
            val matcher = EmojiManager.pattern.matcher(typed)
            while (matcher.find()) {
                val start = changeStart + matcher.start()
                val end = changeStart + matcher.end()
                val text = s.subSequence(start, end).toString()
                val drawable = EmojiManager.loadDrawable(context, text)
                // Example: a 64 by 64 drawable is bounded to 28 by 28, since 64 × 0.45 = 28.8
                // truncates to 28.
                drawable?.setBounds(
                    0,
                    0,
                    (drawable.intrinsicWidth * 0.45f).toInt(),
                    (drawable.intrinsicHeight * 0.45f).toInt()
                )
                drawable?.let { d ->
                    s.setSpan(ImageSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM), start, end, 33)
                }
            }
        }
        // Trim characters before the cursor until the weighted length fits the limit.
        var selection = editText.selectionEnd
        // The watcher removes itself while deleting so the deletions do not call back into it, and
        // it is added back after the cursor is set.
        editText.removeTextChangedListener(this)
        // Example: an all-ASCII text of 1002 characters with the cursor at the end loses its last
        // two characters.
        while (safeLength(s.toString()) > 1000 && selection > 0) {
            s.delete(selection - 1, selection)
            selection--
        }
        editText.setSelection(selection)
        editText.addTextChangedListener(this)
        panel.teamAt?.afterTextChanged(s)
    }

    // Counts characters outside 1..126 as two.
    private fun safeLength(text: String): Int {
        // Example: ab followed by one character above 126 counts 1 + 1 + 2 = 4.
        if (TextUtils.isEmpty(text)) return 0
        var count = 0
        for (ch in text.toCharArray()) {
            count += if (ch.code in 1..126) 1 else 2
        }
        return count
    }
}
