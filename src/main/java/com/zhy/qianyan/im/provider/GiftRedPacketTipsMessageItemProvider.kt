/*
 * Shows a gift red packet tip as a middle item with no head image, setting tvContent to the text
 * MessageHelper builds from the attachment.
 */
package com.zhy.qianyan.im.provider

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.GiftRedPacketTipsMessage
import com.zhy.qianyan.im.helper.MessageHelper

class GiftRedPacketTipsMessageItemProvider : MessageBaseItemProvider() {

    override val itemViewType: Int get() = CustomAttachmentType.GiftRedPacketTipsMessage.value

    override fun isShowHeadImage(): Boolean = false

    override fun getContentLayoutId(): Int = R.layout.im_item_msg_gift_red_packet_tip

    override fun inflateContentView() {
        message.let {
            // The cast throws if a message of this view type carries any other attachment class.
            val attachment = it.attachment as GiftRedPacketTipsMessage
            holder.setText(R.id.tvContent, MessageHelper.getGiftRedPacketTip(attachment))
        }
    }

    override fun isMiddleItem(): Boolean = true

}
