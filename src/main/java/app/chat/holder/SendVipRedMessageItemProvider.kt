/*
 * Shows a VIP red packet on the left for received messages and on the right for the user's own,
 * with the attachment's content on the visible side. A tap asks the view model to verify the
 * packet for the session and maps the reply code to a packet status. It then opens
 * RedPacketDetailDialog with that status and the packet's id, sender, session and total count; an
 * unknown code only toasts the reply message.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.chat.attachment.SendVipRedMessage
import app.chat.provider.MessageItemProvider
import app.chat.sticker.RedPacketDetailDialog
import app.flags.RedPacketStatus
import app.message.ChatRedPacketViewModel
import app.toast.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

/**
 * A VIP red packet: its note on the sender's side; a tap checks what this user may do with it and
 * opens the packet's dialog in that state, where it is claimed and whose result shows the detail.
 */
class SendVipRedMessageItemProvider(
    val activity: FragmentActivity,
    val viewModel: ChatRedPacketViewModel
) : MessageItemProvider() {

    override val itemViewType: Int get() = 9923

    override fun getContentLayoutId(): Int = R.layout.item_send_red_packet

    override fun isBubbleEnabled(): Boolean = false

    override fun bindContent(holder: BaseViewHolder, data: IMMessage) {
        val message = data.attachment as SendVipRedMessage
        val inbound = isInbound(data)
        // Both containers are set on every bind so a recycled row never shows both sides; only the
        // visible side's text is filled.
        holder.getView<View>(R.id.left_container).visibility = if (inbound) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.right_container).visibility = if (inbound) View.GONE else View.VISIBLE
        holder.getView<TextView>(if (inbound) R.id.tv_left_content else R.id.tv_right_content).text = message.content
    }

    override fun onContentClick(holder: BaseViewHolder, data: IMMessage) {
        val message = data.attachment as SendVipRedMessage
        // 先校验: 1 可领, 600201 已领过, 600202 已领完, 600203 已过期; any other code is shown.
        viewModel.verifyVipRedPacket(data.sessionId, message.redId) { code, msg ->
            val status = when (code) {
                1 -> RedPacketStatus.CAN_OPEN
                600201 -> RedPacketStatus.IS_OPEN
                600202 -> RedPacketStatus.GET_FINISH
                600203 -> RedPacketStatus.TIME_OUT
                else -> null
            }
            // A null status means the code was none of the four known ones; for example, a reply
            // with code 0 toasts msg and opens no dialog.
            if (status == null) {
                ToastUtils.showToast(activity, msg)
            } else RedPacketDetailDialog().apply {
                arguments = bundleOf(
                    "red_packet_id" to message.redId,
                    "send_user" to message.sendUserId,
                    "red_packet_status" to status,
                    "session_id" to data.sessionId,
                    "total_count" to message.totalNum
                )
            }.show(activity.supportFragmentManager, "RedPacketDetailDialog")
        }
    }
}
