/*
 * Opens the red packet dialog in its CAN_OPEN state for a packet described by
 * GiftRedPacketInfoData, then wires the dialog's result to a RedPacketStatusBinder. The binder
 * gets the holder's text view, layout, flag, index, data and page size, so the dialog's outcome
 * can update the item that launched it.
 */
package app.chat.holder

import android.widget.RelativeLayout
import android.widget.TextView
import app.chat.sticker.RedPacketDialog
import app.flags.RedPacketStatus
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData
import com.zhy.qianyan.ui.base.BaseActivity

class GiftRedPacketOpenAction(
    private val message: IMMessage,
    private val index: Int,
    private val data: GiftRedPacketInfoData,
    private val count: Int,
    private val amount: Int,
    private val context: GiftRedPacketHolder,
    private val view: TextView,
    private val flag: Boolean,
    private val layout: RelativeLayout,
    private val pageSize: Int,
) {

    operator fun invoke() {
        val dialog = RedPacketDialog.Factory.create(
            message.sessionId,
            message.sessionType,
            index,
            data.data.ownerId,
            senderName = data.data.owner,
            senderAvatar = data.data.ownerImg,
            RedPacketStatus.CAN_OPEN,
            count,
            amount
        )
        // A bound reference to the binder's invoke is stored, so the binder is built now with the
        // current views and runs when the dialog calls onResult; it must be set before show.
        dialog.onResult = RedPacketStatusBinder(
            view,
            flag,
            layout,
            context,
            index,
            data,
            pageSize
        )::invoke
        dialog.show(
            (context.activity as BaseActivity).supportFragmentManager,
            "ChatGiftRedPacketDialogFragment"
        )
    }

}
