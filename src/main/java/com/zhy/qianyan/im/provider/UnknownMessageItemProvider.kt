/*
 * Fallback row for attachments typed Unknown. It reuses the plain text layout to show a fixed
 * unsupported-message placeholder, coloured by whether the message was received or sent.
 */
package com.zhy.qianyan.im.provider

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType

class UnknownMessageItemProvider: MessageBaseItemProvider() {
    override val itemViewType get() = CustomAttachmentType.Unknown.value
    override fun getContentLayoutId() = R.layout.im_item_msg_text
    override fun inflateContentView() {
        holder.setText(R.id.tv,"[当前版本暂不支持查看此消息]")
        holder.setTextColorRes(R.id.tv, if (isReceivedMessage) R.color.rc_revice_text_color else R.color.rc_send_text_color)
    }
}
