/*
 * Shows a centred tip line with no avatar for a custom remove-microphone message. MessageHelper
 * builds the text from the attachment alone, and unlike the notification provider it is set as
 * plain text rather than parsed as HTML.
 */
package com.zhy.qianyan.im.provider

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.RemoveMicrophoneMessage
import com.zhy.qianyan.im.helper.MessageHelper

class RemoveMicrophoneMessageItemProvider : MessageBaseItemProvider() {

    override fun getContentLayoutId() = R.layout.im_item_msg_group
    override fun isShowHeadImage() = false
    override val itemViewType = CustomAttachmentType.RemoveMicrophoneMessage.value

    override fun isMiddleItem() = true

    override fun inflateContentView() {
        val notification = message.attachment as RemoveMicrophoneMessage
        val tip = MessageHelper.getRemoveMicTip(notification)
        holder.setText(R.id.tv, tip)
    }
}
