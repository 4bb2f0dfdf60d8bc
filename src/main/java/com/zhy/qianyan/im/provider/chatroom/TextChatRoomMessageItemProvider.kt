/*
 * Shows a plain text chat-room message. Its content is run through MoonUtil.replaceEmoticons
 * before display and coloured by direction.
 */
package com.zhy.qianyan.im.provider.chatroom

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.im.module.input.emoji.MoonUtil

/**
 * 消息提供者，负责消息内容的展示
 *
 */
class TextChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {

    override val itemViewType: Int get() = MsgTypeEnum.text.value

    override fun getContentLayoutId(): Int = R.layout.im_item_msg_text

    override fun inflateContentView() {
        val content: String = message.content
        // The result is nullable and is passed straight to setText.
        val msgString: CharSequence? = MoonUtil.replaceEmoticons(null, context, content, 0)
        holder.setText(R.id.tv, msgString)
        // Received messages use rc_revice_text_color and sent ones use rc_send_text_color.
        holder.setTextColorRes(R.id.tv, if (isReceivedMessage) R.color.rc_revice_text_color else R.color.rc_send_text_color)
    }
}
