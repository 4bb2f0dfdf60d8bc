/*
 * Shows a centred tip for a custom message saying that a VIP red packet was opened, using the same
 * layout as the cash red packet tip; MessageHelper builds the text from the attachment and session
 * type.
 */
package com.zhy.qianyan.im.provider

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.VipRedPacketTipsMessage
import com.zhy.qianyan.im.helper.MessageHelper

class OpenVipRedMessageItemProvider : MessageBaseItemProvider() {

    override val itemViewType = CustomAttachmentType.OpenVipRedMessage.value

    override fun getContentLayoutId() = R.layout.im_item_msg_gift_red_packet_tip

    override fun isMiddleItem() = true

    override fun inflateContentView() {
        val vipRedPacketTipsMessage = message.attachment as VipRedPacketTipsMessage
        // 红包消息提示
        holder.setText(R.id.tv, MessageHelper.getVipRedPacketTip(vipRedPacketTipsMessage, message.sessionType))
    }
}
