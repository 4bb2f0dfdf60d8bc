/*
 * Shows gift red packet tip notices in a chat room list as a middle item with no head image. The
 * text comes from MessageHelper, built from the message's GiftRedPacketTipsMessage attachment.
 */
package com.zhy.qianyan.im.provider.chatroom

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.GiftRedPacketTipsMessage
import com.zhy.qianyan.im.helper.MessageHelper

class GiftRedPacketTipsChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {

    override val itemViewType: Int get() {
        return CustomAttachmentType.GiftRedPacketTipsMessage.value
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_gift_red_packet_tip
    }

    override fun inflateContentView() {
        // Throws ClassCastException if the attachment is of another type; the view type restricts
        // this provider to GiftRedPacketTipsMessage items.
        val giftRedPacketTipsMessage = message.attachment as GiftRedPacketTipsMessage
        holder.setText(R.id.tvTip, MessageHelper.getGiftRedPacketTip(giftRedPacketTipsMessage))
    }

    override fun isMiddleItem(): Boolean = true

    override fun isShowHeadImage(): Boolean = false

}
