/*
 * Shows a red-versus-blue notice as a middle row (isMiddleItem returns true). inflateContentView
 * casts the attachment to TopicPkTipMessage and writes its tip text into R.id.tv.
 */
package com.zhy.qianyan.im.provider

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.TopicPkTipMessage

/**
 * 红蓝对战提示
 */
class TopicPkTipMessageItemProvider: MessageBaseItemProvider() {
    override val itemViewType get() = CustomAttachmentType.TopicPkTipMessage.value
    override fun getContentLayoutId() = R.layout.im_item_msg_topic_pk_tip
    override fun inflateContentView() {
        val msg = message?.attachment as TopicPkTipMessage
        holder.setText(R.id.tv,msg.tip)
    }
    override fun isMiddleItem() = true
}
