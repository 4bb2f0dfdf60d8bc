package app.message.action

import androidx.core.os.bundleOf
import app.chat.sticker.TalkPkFragment
import app.model.CachedSerializableModel

/** 掷骰子: the dice rules of the group, from which a dice game is started. */
class SixthActionItem(id: Int, name: String) : CachedSerializableModel(id, name) {
    override fun release() {
        val container = getCachedInstance() ?: return
        TalkPkFragment().apply {
            arguments = bundleOf("group_id" to container.groupId)
        }.show(container.activity.supportFragmentManager, "TalkPkFragment")
    }
}
