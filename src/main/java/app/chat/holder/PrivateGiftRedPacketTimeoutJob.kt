/*
 * Shows the red-packet dialog in the TIME_OUT status for a private message, with owner details
 * taken from the fetched packet data.
 */
package app.chat.holder

import app.chat.sticker.RedPacketDialog
import app.flags.RedPacketStatus
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData
import com.zhy.qianyan.ui.base.BaseActivity

class PrivateGiftRedPacketTimeoutJob(
    private val message: IMMessage,
    private val index: Int,
    private val data: GiftRedPacketInfoData,
    private val dialogMode: Int,
    private val sessionFlag: Int,
    private val host: GiftRedPacketHolder
) {

    fun invoke() {
        // The arguments are passed by position, so their order must follow the parameter order of
        // create: session id, session type, index, owner id, owner, owner image, status, dialog
        // mode and session flag.
        RedPacketDialog.Factory.create(
            message.sessionId,
            message.sessionType,
            index,
            data.data.ownerId,
            data.data.owner,
            data.data.ownerImg,
            RedPacketStatus.TIME_OUT,
            dialogMode,
            sessionFlag
        ).show(
            (host.context as BaseActivity).supportFragmentManager,
            "ChatGiftRedPacketDialogFragment"
        )
    }

}
