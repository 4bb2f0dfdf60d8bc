/*
 * Shows the red-packet dialog in the CAN_OPEN status for a private message. Unlike the other jobs,
 * it attaches a RedPacketStatusUpdater as the result listener, handing it the row's text view,
 * layout, canOpen flag, list position and packet data, so that the dialog's outcome can update the
 * row.
 */
package app.chat.holder

import android.widget.RelativeLayout
import android.widget.TextView
import app.chat.sticker.RedPacketDialog
import app.flags.RedPacketStatus
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData
import com.zhy.qianyan.ui.base.BaseActivity

class PrivateGiftRedPacketClickJob(
    val message: IMMessage,
    val index: Int,
    val data: GiftRedPacketInfoData,
    val dialogMode: Int,
    val sessionFlag: Int,
    val host: GiftRedPacketHolder,
    val textView: TextView,
    val canOpen: Boolean,
    val layout: RelativeLayout,
    val position: Int,
) {

    fun invoke() {
        val dialog = RedPacketDialog.Factory
            .create(
                sessionId = message.sessionId,
                sessionType = message.sessionType,
                index = index,
                ownerId = data.data.ownerId,
                owner = data.data.owner,
                ownerImg = data.data.ownerImg,
                status = RedPacketStatus.CAN_OPEN,
                dialogMode = dialogMode,
                sessionFlag = sessionFlag
            )
        // The listener is attached before show(), so a result delivered after the dialog appears
        // is already routed to the updater.
        dialog.onResultListener = RedPacketStatusUpdater(
            textView = textView,
            canOpen = canOpen,
            layout = layout,
            host = host,
            index = index,
            data = data,
            position = position
        )
        // Uses the same fragment tag as the other red-packet jobs, and needs the host's context to
        // be a BaseActivity.
        dialog.show(
            (host.context as BaseActivity).supportFragmentManager,
            "ChatGiftRedPacketDialogFragment"
        )
    }

}
