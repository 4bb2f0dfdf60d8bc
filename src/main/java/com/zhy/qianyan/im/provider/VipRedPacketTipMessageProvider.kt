/*
 * Renders VIP red packet tip messages as centered text rows and supplies their summary, with the
 * text built by GroupChatTipManager from the message and the conversation type. newView inflates
 * the row and stores a ViewHolder in the tag. bindView records the current conversation type in a
 * field before asking the manager for the tip. Both summary overloads read that field, so they use
 * whatever type the latest bindView saw.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zhy.qianyan.R
import com.zhy.qianyan.im.bean.VipRedPacketTipsMessage
import com.zhy.qianyan.im.util.GroupChatTipManager
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Conversation

@ProviderTag(
    messageContent = VipRedPacketTipsMessage::class,
    showWarning = false,
    showSummaryWithName = false,
    showPortrait = false,
    showProgress = false,
    centerInHorizontal = true
)
class VipRedPacketTipMessageProvider :
    IContainerItemProvider.MessageProvider<VipRedPacketTipsMessage>() {
    /**
     * Shared between bindView and the summary methods. It stays null until bindView has run once,
     * so a summary requested earlier passes null to the tip manager.
     */
    private var conversationType: Conversation.ConversationType? = null
    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_gift_red_packet_tip_message, null)
        val viewHolder = ViewHolder()
        viewHolder.tvContent = view.findViewById(R.id.tv_content)
        view.tag = viewHolder
        return view
    }

    override fun bindView(
        view: View,
        position: Int,
        tipMessage: VipRedPacketTipsMessage,
        uiMessage: UIMessage
    ) {
        // Must be set before the tip is built below, because this same field feeds that call.
        conversationType = uiMessage.conversationType
        val holder = view.tag as ViewHolder
        val ss = holder.tvContent
        ss?.text =
            GroupChatTipManager.getInstance().getVipRedPacketTip(tipMessage, conversationType)
    }

    override fun getContentSummary(tipMessage: VipRedPacketTipsMessage): Spannable {
        return SpannableString(
            GroupChatTipManager.getInstance().getVipRedPacketTip(
                tipMessage,
                conversationType
            )
        )
    }

    override fun getContentSummary(context: Context?, data: VipRedPacketTipsMessage?): Spannable {
        return SpannableString(
            GroupChatTipManager.getInstance().getVipRedPacketTip(
                data,
                conversationType
            )
        )
    }

    override fun onItemClick(
        view: View,
        position: Int,
        tipMessage: VipRedPacketTipsMessage,
        uiMessage: UIMessage
    ) {
    }

    class ViewHolder {
        var tvContent: TextView? = null
    }


}
