/*
 * Shows a chat-room notification message as a centred tip line with no avatar.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.text.Html

import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.im.helper.ChatRoomMessageHelper

class NotificationChatRoomItemProvider : ChatRoomMessageBaseItemProvider() {

    override val itemViewType: Int get() = MsgTypeEnum.notification.value

    override fun isMiddleItem(): Boolean = true

    override fun isShowHeadImage(): Boolean = false

    override fun getContentLayoutId(): Int = R.layout.im_item_msg_group

    override fun inflateContentView() {
        // ChatRoomMessageHelper builds the tip string, and Html.fromHtml turns it into styled text
        // so that any markup renders. A non-notification attachment fails this cast.
        val attachment = message.attachment as ChatRoomNotificationAttachment
        holder.setText(R.id.tvNotificationTip, Html.fromHtml(ChatRoomMessageHelper.getNotificationTip(attachment)))
    }
}
