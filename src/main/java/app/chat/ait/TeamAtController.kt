package app.chat.ait

import android.text.Editable
import android.text.TextWatcher
import app.chat.audio.AudioRecordPanel
import app.message.RemindMemberHandler

/**
 * The @ mentions typed into a team conversation's input. Typing "@" asks memberListener to pick a
 * member; the picked name goes in at cursor while flag is set, so that the insert is not taken for
 * typing, and handler keeps a block for each mentioned account. Text put in before a block moves
 * it; an edit inside a block breaks it. The accounts whose blocks are still whole are force-pushed
 * with the sent message.
 */
class TeamAtController(val sessionId: String) : TextWatcher {
    var inputPanel: AudioRecordPanel? = null
    var memberListener: RemindMemberHandler? = null
    val handler = AitHandler()

    // the end of the last change to the input
    var cursor = 0
    var flag = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        cursor = start + count
        if (flag) return
        if (before > 0) handler.deleteText(start, before)
        if (count > 0) {
            val text = s.subSequence(start, start + count).toString()
            handler.insertText(start, text)
            if (text == "@") memberListener?.invoke(sessionId)
        }
    }

    override fun afterTextChanged(s: Editable) {}

    /** The mention blocks of the input, by account. */
    class AitHandler {
        val aitBlocks = HashMap<String, AitBlock>()

        fun insertText(start: Int, text: String) {
            aitBlocks.values.forEach { it.moveRight(start, text.length) }
        }

        fun deleteText(start: Int, length: Int) {
            aitBlocks.values.forEach { it.moveLeft(start, length) }
        }

        /** "@name" stands at start. */
        fun insertAtTag(start: Int, account: String, name: String) {
            aitBlocks.getOrPut(account) { AitBlock() }.segments.add(intArrayOf(start, start + name.length))
        }
    }

    /** Where one account's "@name" stands: first and last index, each segment; -1 once broken. */
    class AitBlock {
        val segments = ArrayList<IntArray>()

        fun isValid() = segments.any { it[0] >= 0 }

        fun moveRight(start: Int, length: Int) {
            for (segment in segments) {
                if (segment[0] < 0) continue
                if (start <= segment[0]) {
                    segment[0] += length
                    segment[1] += length
                } else if (start <= segment[1]) {
                    segment[0] = -1
                }
            }
        }

        fun moveLeft(start: Int, length: Int) {
            for (segment in segments) {
                if (segment[0] < 0) continue
                if (start + length <= segment[0]) {
                    segment[0] -= length
                    segment[1] -= length
                } else if (start <= segment[1]) {
                    segment[0] = -1
                }
            }
        }
    }
}
