package app.ui

import android.view.View
import app.chat.audio.AudioRecordPanel

/**
 * The chat input's more button (kind 3): opens the more-actions panel, closing the emoticon
 * picker and the keyboard, or closes the panel when it is open.
 */
class MoreActionClickListener(val kind: Int, val panel: AudioRecordPanel) : View.OnClickListener {
    override fun onClick(v: View) {
        val actions = panel.panels.actionsPanelViews.root
        if (actions.visibility == View.VISIBLE) {
            panel.hideVoiceTip()
        } else {
            panel.hideEmojiHint()
            panel.hideKeyboard()
            actions.visibility = View.VISIBLE
        }
    }
}
