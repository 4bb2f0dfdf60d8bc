/*
 * Opens the red packet detail dialog in the CAN_OPEN state. invokeSuspend packs the packet id,
 * sender id, im id, im type and total count into a Bundle. It then registers a
 * RedPacketStateImageUpdater, built from data, the sender id, imageView, the provider and the
 * packet id, as the claim listener, and shows the dialog on the provider's activity.
 */
package app.chat.holder

import android.os.Bundle
import android.widget.ImageView
import app.chat.sticker.RedPacketDetailDialog
import app.flags.RedPacketStatus
import com.zhy.qianyan.ui.base.BaseActivity

final class GroupRedPacketOpenableDialogLauncher(
    val redPacketId: Int,
    val sendUserId: Int,
    val imId: Int,
    val imType: Int,
    val totalCount: Int,
    val provider: SendVipRedMessageItemProvider,
    val data: Int,
    val imageView: ImageView
) {
    fun invokeSuspend() {
        val dialog: RedPacketDetailDialog = RedPacketDetailDialog()
        val bundle: Bundle = Bundle()
        bundle.putInt("red_packet_id", redPacketId)
        bundle.putInt("send_user_id", sendUserId)
        bundle.putSerializable("red_packet_status", RedPacketStatus.CAN_OPEN)
        bundle.putInt("im_id", imId)
        bundle.putInt("im_type", imType)
        bundle.putInt("total_count", totalCount)
        dialog.setArguments(bundle)
        // Updates the red packet image once the packet has been claimed
        dialog.onClaimStatusListener = RedPacketStateImageUpdater(data, sendUserId, imageView, provider, redPacketId)
        // The listener is set before show, so it is in place before the dialog can report a claim;
        // the cast requires a BaseActivity.
        dialog.show((provider.activity as BaseActivity).supportFragmentManager, "ChatVipRedPacketDialogFragment")
    }
}
