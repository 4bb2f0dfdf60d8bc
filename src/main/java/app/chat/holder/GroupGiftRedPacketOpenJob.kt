/*
 * Shows the gift red-packet dialog for a group message, using the owner details from the fetched
 * packet data. The dialog always opens in the TIME_OUT status and is shown on the host's activity
 * under a fixed fragment tag.
 */
package app.chat.holder

import app.chat.sticker.RedPacketDialog
import app.flags.RedPacketStatus
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData
import com.zhy.qianyan.ui.base.BaseActivity

class GroupGiftRedPacketOpenJob(
    private val message: IMMessage,
    private val index: Int,
    private val data: GiftRedPacketInfoData,
    private val dialogMode: Int,
    private val sessionFlag: Int,
    private val host: GiftRedPacketHolder
) {

    /**
     * Throws ClassCastException if the host's context is not a BaseActivity; the session values
     * come from the message and index, and the owner fields come from data.data.
     */
    fun invoke() {
        RedPacketDialog.Factory.create(
            sessionId = message.sessionId,
            sessionType = message.sessionType,
            index = index,
            ownerId = data.data.ownerId,
            owner = data.data.owner,
            ownerImg = data.data.ownerImg,
            status = RedPacketStatus.TIME_OUT,
            dialogMode = dialogMode,
            sessionFlag = sessionFlag
        ).show(
            (host.context as BaseActivity).supportFragmentManager,
            "ChatGiftRedPacketDialogFragment"
        )
    }

}
