/*
 * Shows the red-packet dialog in the TIME_OUT status for a private message. The sender's id, name
 * and avatar are read from a locally stored ChatGiftRedPacketInfoEntity, whereas the sibling jobs
 * read them from fetched GiftRedPacketInfoData.
 */
package app.chat.holder

import app.chat.sticker.RedPacketDialog
import app.flags.RedPacketStatus
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity
import com.zhy.qianyan.ui.base.BaseActivity

class PrivateGiftRedPacketOpenJob(
    private val message: IMMessage,
    private val index: Int,
    private val entity: ChatGiftRedPacketInfoEntity,
    private val dialogMode: Int,
    private val sessionFlag: Int,
    private val host: GiftRedPacketHolder
) {

    /**
     * The entity's sender fields take the place of the owner parameters, and the dialog is shown
     * on the host's BaseActivity under the shared tag.
     */
    fun invoke() {
        RedPacketDialog.Factory
            .create(
                sessionId = message.sessionId,
                sessionType = message.sessionType,
                index = index,
                ownerId = entity.senderId,
                owner = entity.senderName,
                ownerImg = entity.senderAvatar,
                status = RedPacketStatus.TIME_OUT,
                dialogMode = dialogMode,
                sessionFlag = sessionFlag
            ).show(
                (host.context as BaseActivity).supportFragmentManager,
                "ChatGiftRedPacketDialogFragment"
            )
    }

}
