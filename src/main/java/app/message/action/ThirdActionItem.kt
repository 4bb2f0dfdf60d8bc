package app.message.action

import androidx.core.os.bundleOf
import app.chat.sticker.StickerPickerDialog
import app.model.CachedSerializableModel

/** 表情: the sticker picker, which sends the chosen sticker to this conversation. */
class ThirdActionItem(id: Int, name: String) : CachedSerializableModel(id, name) {
    override fun release() {
        val container = getCachedInstance() ?: return
        StickerPickerDialog().apply {
            arguments = bundleOf("session_id" to container.sessionId, "session_type" to container.sessionTypeEnum)
        }.show(container.activity.supportFragmentManager, "StickerPickerDialog")
    }
}
