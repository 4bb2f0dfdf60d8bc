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
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

/**
 * A VIP red packet: its note on the sender's side; a tap opens the packet's dialog, where it is
 * claimed and whose result shows the packet's state.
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
        holder.getView<View>(R.id.left_container).visibility = if (inbound) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.right_container).visibility = if (inbound) View.GONE else View.VISIBLE
        holder.getView<TextView>(if (inbound) R.id.tv_left_content else R.id.tv_right_content).text = message.content
    }

    override fun onContentClick(holder: BaseViewHolder, data: IMMessage) {
        val message = data.attachment as SendVipRedMessage
        RedPacketDetailDialog().apply {
            arguments = bundleOf(
                "red_packet_id" to message.redId,
                "send_user" to message.sendUserId,
                "red_packet_status" to RedPacketStatus.CAN_OPEN,
                "session_id" to data.sessionId,
                "total_count" to message.totalNum
            )
        }.show(activity.supportFragmentManager, "RedPacketDetailDialog")
    }
}
