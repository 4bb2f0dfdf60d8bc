/*
 * Gives a RecentContact a one-line text summary chosen by message type: tip, notification and
 * custom messages are described through MessageHelper, and every other type falls back to the
 * contact's content.
 */
package com.zhy.qianyan.im.helper

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.zhy.qianyan.im.extension.CustomAttachment

val RecentContact.desc: String get() = when (msgType) {
    MsgTypeEnum.tip -> MessageHelper.getTipMsgDesc(recentMessageId)
    MsgTypeEnum.notification -> MessageHelper.getNotificationTip(contactId, sessionType, fromAccount, attachment as NotificationAttachment, false)
    MsgTypeEnum.custom -> MessageHelper.getCustomMsgDesc(contactId, sessionType, attachment as CustomAttachment)
    else -> content
}
