/*
 * Shows a tip message's content as centred plain text in the chat-settings tip layout.
 */
package com.zhy.qianyan.im.provider

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.zhy.qianyan.R

class TipItemProvider : MessageBaseItemProvider() {

    override fun getContentLayoutId() = R.layout.im_item_msg_chat_set_manager

    override val itemViewType = MsgTypeEnum.tip.value

    override fun isMiddleItem() = true

    override fun inflateContentView() {
        holder.setText(R.id.tv, message.content)
    }
}
