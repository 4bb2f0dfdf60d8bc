/*
 * Binds the tip text of a TopicPkTipMessage attachment into the tvTip view, and marks the row as a
 * middle item rather than a sent or received one.
 */
package com.zhy.qianyan.im.provider.chatroom

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.TopicPkTipMessage

class TopicPkTipChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {

    override val itemViewType: Int get() {
        return CustomAttachmentType.TopicPkTipMessage.value
    }

    override fun inflateContentView() {
        // Throws if the attachment is not a TopicPkTipMessage.
        val msg = message.attachment as TopicPkTipMessage
        holder.setText(R.id.tvTip, msg.tip)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_topic_pk_tip
    }

    override fun isMiddleItem(): Boolean {
        return true
    }
}
