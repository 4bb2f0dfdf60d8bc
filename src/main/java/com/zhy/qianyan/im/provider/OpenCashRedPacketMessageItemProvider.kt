/*
 * Shows a centred tip line for a custom message saying that a cash red packet was opened;
 * MessageHelper builds the text from the attachment and the session type.
 */
package com.zhy.qianyan.im.provider

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CashRedPicketTipsMessage
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.helper.MessageHelper

class OpenCashRedPacketMessageItemProvider : MessageBaseItemProvider() {

    override fun getContentLayoutId() = R.layout.im_item_msg_gift_red_packet_tip
    override val itemViewType = CustomAttachmentType.OpenCashRedMessage.value

    override fun isMiddleItem() = true

    override fun inflateContentView() {
        // The cast throws ClassCastException if this provider is ever bound to a message with a
        // different attachment type.
        val cashRedPicketTipsMessage = message.attachment as CashRedPicketTipsMessage
        // 红包消息提示
        holder.setText(R.id.tv, MessageHelper.getCashRedPacketTip(cashRedPicketTipsMessage, message.sessionType))
    }
}
