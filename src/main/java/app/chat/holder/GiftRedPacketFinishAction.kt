/*
 * Opens the red packet dialog in its GET_FINISH state for a packet described by
 * GiftRedPacketInfoData rather than a database entity. The sender id, name and avatar are read
 * from the nested data's owner fields. Invoking the instance shows the dialog without a result
 * callback.
 */
package app.chat.holder

import app.chat.sticker.RedPacketDialog
import app.flags.RedPacketStatus
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData
import com.zhy.qianyan.ui.base.BaseActivity

class GiftRedPacketFinishAction(
    private val message: IMMessage,
    private val index: Int,
    private val data: GiftRedPacketInfoData,
    private val count: Int,
    private val amount: Int,
    private val context: GiftRedPacketHolder,
) {

    operator fun invoke() {
        RedPacketDialog.Factory.create(
            message.sessionId,
            message.sessionType,
            index,
            data.data.ownerId,
            senderName = data.data.owner,
            senderAvatar = data.data.ownerImg,
            RedPacketStatus.GET_FINISH,
            count,
            amount
        ).show(
            (context.activity as BaseActivity).supportFragmentManager,
            "ChatGiftRedPacketDialogFragment"
        )
    }

}
