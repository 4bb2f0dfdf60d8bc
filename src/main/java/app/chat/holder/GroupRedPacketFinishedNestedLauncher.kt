/*
 * Shows the red packet detail dialog with status GET_FINISH. invokeSuspend fills a Bundle with the
 * packet id, sender id, im id, im type and total count under fixed keys, then shows the dialog on
 * the provider's activity. It registers no claim listener, so the row image is left as it is.
 */
package app.chat.holder

import android.os.Bundle
import app.chat.sticker.RedPacketDetailDialog
import app.flags.RedPacketStatus
import com.zhy.qianyan.ui.base.BaseActivity

final class GroupRedPacketFinishedNestedLauncher(
    val redPacketId: Int,
    val sendUserId: Int,
    val imId: Int,
    val imType: Int,
    val totalCount: Int,
    val provider: SendVipRedMessageItemProvider
) {
    fun invokeSuspend() {
        val dialog: RedPacketDetailDialog = RedPacketDetailDialog()
        val bundle: Bundle = Bundle()
        bundle.putInt("red_packet_id", redPacketId)
        bundle.putInt("send_user_id", sendUserId)
        bundle.putSerializable("red_packet_status", RedPacketStatus.GET_FINISH)
        bundle.putInt("im_id", imId)
        bundle.putInt("im_type", imType)
        bundle.putInt("total_count", totalCount)
        // Arguments are set before show so the dialog has them when it is created.
        dialog.setArguments(bundle)
        dialog.show((provider.activity as BaseActivity).supportFragmentManager, "ChatVipRedPacketDialogFragment")
    }
}
