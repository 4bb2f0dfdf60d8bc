package com.zhy.qianyan.im.module.input.ait

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import app.chat.ait.TeamAtController
import com.zhy.qianyan.im.activity.RemindMemberActivity

/**
 * The @ mentions of a team conversation's input: typing "@" opens the member picker of team tid,
 * the picked member's name is written in after it, and the accounts whose "@name" is still whole
 * are the ones the sent message is force-pushed to.
 */
class AitManager(private val activity: Activity, private val tid: String) : TextWatcher {

    private var listener: AitTextChangeListener? = null
    private val handler = TeamAtController.AitHandler()
    private var ignoreTextChange = false
    private var curPos = 0

    /** The mentioned accounts, or null when there are none. */
    val aitTeamMember: List<String>?
        get() = handler.aitBlocks.filterValues { it.isValid() }.keys.toList().ifEmpty { null }

    fun setTextChangeListener(listener: AitTextChangeListener?) {
        this.listener = listener
    }

    fun reset() {
        handler.aitBlocks.clear()
        ignoreTextChange = false
        curPos = 0
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_REMIND_MEMBER || resultCode != Activity.RESULT_OK || data == null) return
        val account = data.getStringExtra("object") ?: return
        val name = data.getStringExtra("object2") ?: return
        // the "@" typed is already in the text, before curPos
        insert(account, name, curPos - 1, "$name ", curPos)
    }

    /** "@name " written in at start for account, as a long press on a member does. */
    fun insertAitMember(account: String, name: String, start: Int) {
        insert(account, name, start, "@$name ", start)
    }

    private fun insert(account: String, name: String, tagStart: Int, content: String, at: Int) {
        ignoreTextChange = true
        listener?.onTextAdd(content, at, content.length)
        ignoreTextChange = false
        handler.insertText(at, content)
        handler.insertAtTag(tagStart, account, "@$name")
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        curPos = start + count
        if (ignoreTextChange) return
        if (before > 0) handler.deleteText(start, before)
        if (count > 0) {
            val text = s.subSequence(start, start + count).toString()
            handler.insertText(start, text)
            if (text == "@") RemindMemberActivity.start(activity, tid, REQUEST_CODE_REMIND_MEMBER)
        }
    }

    override fun afterTextChanged(s: Editable) {}

    companion object {
        const val REQUEST_CODE_REMIND_MEMBER = 16
    }
}
