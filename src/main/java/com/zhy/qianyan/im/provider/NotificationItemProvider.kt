/*
 * Renders notification messages as a centred line of text with no avatar. MessageHelper turns the
 * notification attachment into an HTML tip string, which is shown in the item's text view.
 */
package com.zhy.qianyan.im.provider

import android.text.Html
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.im.helper.MessageHelper

class NotificationItemProvider : MessageBaseItemProvider() {

    override fun getContentLayoutId() = R.layout.im_item_msg_group
    override fun isShowHeadImage() = false
    override val itemViewType = MsgTypeEnum.notification.value

    override fun isMiddleItem() = true

    override fun inflateContentView() {
        val sessionId = message.sessionId
        val sessionType = message.sessionType
        // Holds the sender's account, which is passed as the helper's third argument.
        val attachStr = message.fromAccount
        val notification = message.attachment as NotificationAttachment
        val tip = MessageHelper.getNotificationTip(sessionId, sessionType, attachStr, notification)
        // fromHtml parses the tip as HTML, so any markup in it is shown as styling, not as literal
        // text.
        holder.setText(R.id.tv, Html.fromHtml(tip))
    }
}
