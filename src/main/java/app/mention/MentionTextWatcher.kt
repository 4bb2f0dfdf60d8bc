/*
 * Keeps a list of mention ranges in step with the text of a MentionEditText, colors them, and
 * turns them into inline markup; each range includes its start and excludes its end.
 * beforeTextChanged shifts or drops ranges for each edit. onTextChanged reports a typed '@' as 0
 * or '#' as 1, and also the new length. afterTextChanged finishes a pending whole-mention delete
 * and recolors when ranges moved. Text set through setMentionText skips all three callbacks.
 */
package app.mention

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import com.zhy.qianyan.core.data.database.entity.MentionBean
import com.zhy.qianyan.view.mention.MentionEditText
import java.util.concurrent.CopyOnWriteArrayList
import app.util.NumberFormatUtil
import app.util.EditTextUtils

class MentionTextWatcher(val editText: MentionEditText, private val mentionColor: Int): TextWatcher  {
    private var ignoreChanges = false
    /**
     * Position of a just-deleted last character of a mention, or -1 when no whole-mention delete
     * is pending.
     */
    private var pendingCursor = -1
    private var needsSpanRefresh = false
    /**
     * Copy-on-write, so the loops in beforeTextChanged walk a snapshot and can remove entries
     * while walking it.
     */
    val mentions = CopyOnWriteArrayList<MentionBean>()
    private val spans = CopyOnWriteArrayList<Any>()
    /**
     * Receives 0 for a typed '@' and 1 for a typed '#', the type codes insertMention uses.
     */
    var mentionTriggerListener: ((Int) -> Unit)? = null
    var lengthListener: ((Int) -> Unit)? = null

    init {
        editText.setOnSelectionChangedListener(AttachmentProgressListener(this))
    }

    /**
     * Fills the list with the parsed ranges, then sets the parsed text with ignoreChanges on so
     * the watcher does not shift those ranges, and finally colors them.
     */
    fun setMentionText(text: String) {
        val (plain, list) = NumberFormatUtil.parseMentions(text)
        mentions.clear()
        mentions.addAll(list)
        ignoreChanges = true
        EditTextUtils.setText(editText, plain)
        ignoreChanges = false
        refreshSpans()
    }

    fun buildPlainText(): Pair<String, Int> {
        val source = editText.text?.toString().orEmpty()
        val sb = StringBuilder(source)
        // Replace mentions from the last one backwards so earlier offsets stay valid
        val sorted = mentions.toMutableList().apply {
            if (this.size > 1) {
                sortWith(  MentionStartDescSorter<MentionBean>())
            }
        }
        // Start of the last replaced range. A range ending past it overlaps one already rewritten,
        // or at first runs past the text end, and is skipped.
        var file = source.length
        for (bean in sorted) {
            if (bean.end > file) continue
            when (bean.type) {
                0 -> {
                    // Drops the range's first and last characters, so a range 3..8 over "@Tom "
                    // yields the name "Tom".
                    val name = sb.substring(bean.start + 1, bean.end - 1)
                    sb.replace(bean.start, bean.end, "{at id=${bean.id},name=${name}}")
                    file = bean.start
                }
                1 -> {
                    val name = sb.substring(bean.start + 1, bean.end - 1)
                    sb.replace(bean.start, bean.end, "{hashtag talkid=${bean.id},talkname=${name}}")
                    file = bean.start
                }
            }
        }
        return sb.toString() to source.length
    }

    fun insertMention(type: Int, id: Int, name: String, replaceSymbol: Boolean) {
        var start = editText.selectionStart
        val end = editText.selectionEnd
        // With a selection, the mention goes after it and the selected text is kept.
        if (start < end) start = end
        // Drop the '@' or '#' that triggered the picker
        if (replaceSymbol && start > 0) {
            val prev = editText.text?.get(start - 1)
            if (prev == '@' || prev == '#') {
                editText.text?.delete(start - 1, start)
                start -= 1
            }
        }
        val mentionText = when (type) {
            0 -> "$name "
            1 -> name
            else -> null
        }
        if (mentionText != null) {
            val newLen = mentionText.length
            editText.text?.insert(start, mentionText)
            // Added after the insert, so the watcher's shift of existing ranges for this insertion
            // does not move the new range.
            mentions.add(MentionBean(start, start + newLen, id, mentionText, type))
            refreshSpans()
        }
    }

    fun refreshSpans() {
        needsSpanRefresh = false
        if (mentionColor == 0) return
        val editable = editText.text
        spans.forEach { editable?.removeSpan(it) }
        spans.clear()
        if (mentions.isEmpty()) return
        // Spans go on the text directly when it is a SpannableStringBuilder, otherwise on a copy
        // that is then set back as the text.
        val target = if (editable is SpannableStringBuilder) editable else editText.text?.let { SpannableStringBuilder(it) }
        mentions.forEach {
            if (it.start < 0 || it.start >= it.end || it.end > editText.length()) return@forEach
            val span = ForegroundColorSpan(mentionColor)
            target?.setSpan(span, it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spans.add(span)
        }
        if (editText.text !== target) editText.text = target
    }

    class MentionStartDescSorter<T> : Comparator<MentionBean> {
        override fun compare(a: MentionBean, b: MentionBean): Int {
            return compareValues(b.start, a.start)
        }
    }

    /**
     * count characters at start are about to be replaced by after new ones; ranges are adjusted
     * here, before the text changes.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (ignoreChanges) return
        val iterator = mentions
        // A single character removed at the end of a mention: handled in afterTextChanged
        if (count == 1) {
            for (mention in iterator) {
                // Example: with "@Tom " at 3..8, deleting the space at 7 sets pendingCursor to 7
                // and leaves every range as it is.
                if (start == mention.end - 1) {
                    pendingCursor = start
                    return
                }
            }
        }
        if (count != 0) {
            val cursor = start + count
            if (iterator.isNotEmpty()) {
                var isInCursor = false
                for (mention in iterator) {
                    if (mention.start < cursor && mention.end >= cursor) {
                        isInCursor = true
                        break
                    }
                }
                iterator.toMutableList().apply {
                    if (size > 1) sortWith(MentionStartSorter<MentionBean>())
                }.let {
                    iterator.clear()
                    iterator.addAll(it)
                }
                val iterator = iterator.iterator()
                while (iterator.hasNext()) {
                    val mention = iterator.next()
                    when {
                        start == mention.start -> mentions.remove(mention)
                        // A range lying wholly inside the removed span is dropped and clears
                        // isInCursor.
                        start < mention.start && cursor >= mention.end -> {
                            mentions.remove(mention)
                            isInCursor = false
                        }
                        // Other ranges ending after start shift left by count, plus one more while
                        // isInCursor holds; deleting 2 characters at 0 moves 5..10 to 3..8.
                        start < mention.end -> {
                            needsSpanRefresh = true
                            mention.start -= (cursor - start)
                            mention.end -= (cursor - start)
                            if (isInCursor) {
                                mention.start -= 1
                                mention.end -= 1
                            }
                        }
                    }
                }
            }
        }
        // Ranges ending after start shift right by after, so typing one character at 2 moves 5..10
        // to 6..11. For a replacement both shifts apply.
        if (after != 0 && iterator.isNotEmpty()) {
            iterator.toMutableList().apply {
                if (size > 1) sortWith(MentionStartSorterCopy<MentionBean>())
            }.let {
                iterator.clear()
                iterator.addAll(it)
            }
            val iterator = iterator.iterator()
            while (iterator.hasNext()) {
                val mention = iterator.next()
                if (start < mention.end) {
                    needsSpanRefresh = true
                    mention.start += after
                    mention.end += after
                }
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (ignoreChanges) return
        if (count == 1) {
            val char = s[start]
            if (char == '#' || char == '@') {
                mentionTriggerListener?.invoke(if (char == '@') 0 else 1)
            }
        }
        lengthListener?.invoke(s.length)
    }

    override fun afterTextChanged(s: Editable) {
        if (ignoreChanges) return
        if (pendingCursor != -1) {
            // Find the mention's leading symbol and remove the rest of the mention
            var cursor = pendingCursor
            val sym = pendingCursor
            pendingCursor = -1
            // Scans left from the deleted position to an '@', or to a '#' not directly before it;
            // cursor ends at -1 when none is found.
            while (--cursor != -1) {
                val text = s[cursor]
                if (text == '@' || (text == '#' && cursor != sym - 1)) {
                    break
                }
            }
            // Continuing the example, the scan stops at 3 and the range 3..8 matches, so 3..7 is
            // deleted. That delete re-enters beforeTextChanged, whose start equals the range
            // start, so the range is dropped.
            if (cursor != -1 && mentions.any { it.start == cursor && it.end == sym + 1 }) {
                s.delete(cursor, sym)
            }
        }
        if (needsSpanRefresh) refreshSpans()
    }
}
