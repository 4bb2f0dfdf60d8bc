/*
 * Opens the red packet dialog in its GET_FINISH state for a packet described by a stored
 * ChatGiftRedPacketInfoEntity. The session id and type come from the message, and the sender id,
 * name and avatar come from the entity. Invoking the instance builds the dialog and shows it, with
 * no result callback.
 */
package app.chat.holder

import app.chat.sticker.RedPacketDialog
import app.flags.RedPacketStatus
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity
import com.zhy.qianyan.ui.base.BaseActivity

class ChatGiftRedPacketFinishAction(
    private val message: IMMessage,
    private val index: Int,
    private val entity: ChatGiftRedPacketInfoEntity,
    private val count: Int,
    private val amount: Int,
    private val context: GiftRedPacketHolder,
) {

    operator fun invoke() {
        // The holder's activity must be a BaseActivity, or the cast throws ClassCastException; the
        // dialog is shown under a fixed fragment tag.
        RedPacketDialog.Factory.create(
            message.sessionId,
            message.sessionType,
            index,
            entity.senderId,
            senderName = entity.senderName,
            senderAvatar = entity.senderAvatar,
            RedPacketStatus.GET_FINISH,
            count,
            amount
        ).show(
            (context.activity as BaseActivity).supportFragmentManager,
            "ChatGiftRedPacketDialogFragment"
        )
    }
}
