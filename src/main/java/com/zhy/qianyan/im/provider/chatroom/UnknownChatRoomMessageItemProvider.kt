/*
 * Renders messages of the Unknown attachment type with the plain text-message layout, a fixed
 * notice in place of their content, and the received or sent text color chosen by direction.
 */
package com.zhy.qianyan.im.provider.chatroom

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType

/**
 * 兜底逻辑：当前版本暂不支持的消息类型
 */
class UnknownChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {

    override val itemViewType: Int get() {
        return CustomAttachmentType.Unknown.value
    }


    override fun inflateContentView() {
        holder.setText(R.id.tv, "[当前版本暂不支持查看此消息]")
        holder.setTextColorRes(R.id.tv, if (isReceivedMessage) R.color.rc_revice_text_color else R.color.rc_send_text_color)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_text
    }
}
