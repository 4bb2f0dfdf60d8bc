/*
 * Opens the gift dialog for the conversation held by the cached container; when no container is
 * cached, the click does nothing.
 */
package app.message.action

import app.gift.GiftType
import app.gift.GiveGiftOrVipDialogFragment
import app.model.CachedSerializableModel
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/** 礼物: the gift dialog for the private chat's user or the group. */
class SecondActionItem(id: Int, name: String) : CachedSerializableModel(id, name) {
    override fun release() {
        val container = getCachedInstance() ?: return
        // Only P2P sessions count as private chats; every other session type opens the group-chat
        // gift type.
        val type = if (container.sessionTypeEnum === SessionTypeEnum.P2P) GiftType.PRIVATE_CHAT else GiftType.GROUP_CHAT
        // Both ids are passed whatever the type, with an empty source.
        GiveGiftOrVipDialogFragment.newInstance(type, container.userId, container.groupId, source = "")
            .show(container.activity.supportFragmentManager, "SendGiftDialogFragment")
    }
}
