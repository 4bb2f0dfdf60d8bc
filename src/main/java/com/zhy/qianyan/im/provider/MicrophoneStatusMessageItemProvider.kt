/*
 * Shows a microphone status change as a middle item with no head image, with tvContent set to the
 * tip text that MessageHelper builds from the attachment.
 */
package com.zhy.qianyan.im.provider

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.MicrophoneStatusMessage
import com.zhy.qianyan.im.helper.MessageHelper

class MicrophoneStatusMessageItemProvider : MessageBaseItemProvider() {

    override val itemViewType: Int get() = CustomAttachmentType.MicrophoneStatusMessage.value

    override fun isShowHeadImage(): Boolean = false

    override fun getContentLayoutId(): Int = R.layout.im_item_msg_microphone_status

    override fun inflateContentView() {
        message.let {
            // A message of this view type whose attachment is not MicrophoneStatusMessage makes
            // the cast throw.
            val attachment = it.attachment as MicrophoneStatusMessage
            holder.setText(R.id.tvContent, MessageHelper.getMicrophoneStatusTip(attachment))
        }
    }

    override fun isMiddleItem(): Boolean = true

}
