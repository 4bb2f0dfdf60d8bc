/*
 * Turns a recent-conversation entry into the one-line preview text shown for it, and wraps text in
 * a coloured HTML font span for highlighting. Custom messages are matched on their attachment's
 * type string. Each match gives either a fixed bracketed label or text built from the attachment
 * fields and the current user. Notification and tip messages are handed to TipsTextFormatter, and
 * the result is logged before it is returned.
 */
package app.chat.message

import android.util.Log
import app.chat.Session
import app.chat.attachment.ClubNewTitleMessage
import app.chat.attachment.GiftRedPacketTipsMessage
import app.chat.attachment.MicrophoneStatusMessage
import app.chat.attachment.OpenCashRedMessage
import app.chat.attachment.OpenVipRedMessage
import app.chat.attachment.RemoveMicrophoneMessage
import app.chat.attachment.TopicPkTipMessage
import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import logging.MessageLogFormatter
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * For custom messages, an empty string is returned in three cases: the attachment is not a
 * BaseAttachment, the type key is unmatched, or the attachment is not the class its key expects.
 */
suspend fun RecentContact.getDesc(): String {
    //需要显示 自定义类型， 消息内容相关文字， 通知信息
    val content: String? = when (msgType) {
        MsgTypeEnum.custom -> {
            val sessionType = sessionType
            val attachment = attachment
            if (attachment is BaseAttachment) {
                // Matching is on the raw string value of the attachment type, so a new attachment
                // kind needs its own branch here or it falls through to the empty default.
                val key = attachment.type.value
                val type = AttachmentType.Unknown
                when (key) {
                    "QY:FineGoods" -> "[浅言-好物]"
                    "QY:GiftRedPacket" -> "[浅言-礼物红包]"
                    "QY:giftRedPacketTipsMessage" -> if (attachment is GiftRedPacketTipsMessage) TipsTextFormatter.getGiftRedPacketTipsText(attachment) else ""
                    "QY:GameDicePlayMessage", "QY:GameDiceSponsorMessage" -> "[浅言-掷骰子]"
                    "QY:MicrophoneStatusMessage" -> if (attachment is MicrophoneStatusMessage) {
                        // A group id containing "club" selects the club-owner wording and any
                        // other group the group-owner wording; isOpen equal to "0" means switched
                        // off, and any other value means switched on.
                        if (attachment.groupId.contains("club")) {
                            if ("0" == attachment.isOpen) {
                                "社长关闭喊麦功能"
                            } else {
                                "社长开启喊麦功能"
                            }
                        } else {
                            if ("0" == attachment.isOpen) {
                                "群主关闭喊麦功能"
                            } else {
                                "群主开启喊麦功能"
                            }
                        }
                    } else {
                        ""
                    }
                    "QY:CorpusMessage" -> "[浅言-文集]"
                    "QY:DiaryMessage" -> "[浅言-浅记]"
                    "QY:EmoticonMessage" -> "[浅言-热图]"
                    "QY:ScrapMessage" -> "[浅言-手帐]"
                    "QY:TopicMessage" -> "[浅言-话题]"
                    "QY:RemoveMicrophoneMessage" -> if (attachment is RemoveMicrophoneMessage) {
                        // Elvis binds tighter than ==, so with no logged-in user the id is
                        // compared against 0.
                        if (attachment.userId == Session.userInfo?.userId ?: 0) {
                            "你已被下麦"
                        } else {
                            "${attachment.userName}已被下麦"
                        }
                    } else {
                        ""
                    }
                    "QY:TopicPkMessage" -> "[浅言-话题PK]"
                    "QY:TopicPkTipMessage" -> if (attachment is TopicPkTipMessage) {
                        attachment.tip
                    } else {
                        ""
                    }
                    "QY:SendVipRedMessage" -> "[浅言-赠送VIP]"
                    "QY:OpenVipRedMessage" -> if (attachment is OpenVipRedMessage) {
                        // In one-to-one chats the sender and the receiver get different texts; in
                        // any other session type everyone gets the shared content.
                        if (sessionType == SessionTypeEnum.P2P) {
                            if (attachment.sendUserId == Session.userInfo?.userId ?: 0) {
                                attachment.sendContent
                            } else {
                                attachment.openContent
                            }
                        } else {
                            attachment.content
                        }
                    } else {
                        ""
                    }
                    "QY:InvitationMessage" -> "[明星-帖子]"
                    "QY:GetClubNewTitleMessage" -> if (attachment is ClubNewTitleMessage) {
                        // The #title# placeholder is filled with a fixed word, so "获得#title#称号"
                        // becomes "获得新称号".
                        attachment.content.replace(
                            "#title#",
                            "新"
                        )
                    } else {
                        ""
                    }
                    "QY:SendCashRedMessage" -> "[浅言-现金红包]"
                    "QY:OpenCashRedMessage" -> if (attachment is OpenCashRedMessage) {
                        // Same sender/receiver split as the VIP open message, with 0 standing in
                        // for a missing logged-in user.
                        if (sessionType == SessionTypeEnum.P2P) {
                            if (attachment.sendUserId == Session.userInfo?.userId ?: 0) {
                                attachment.sendContent
                            } else {
                                attachment.openContent
                            }
                        } else {
                            attachment.content
                        }
                    } else {
                        ""
                    }
                    else -> ""
                }
            } else {
                ""
            }
        }
        // Notifications are formatted from the contact id, session type, sender account and
        // attachment.
        MsgTypeEnum.notification -> TipsTextFormatter.formatTipsText(
            contactId,
            sessionType,
            fromAccount,
            attachment,
            false
        )
        // Tip previews are looked up by the id of the conversation's most recent message.
        MsgTypeEnum.tip -> TipsTextFormatter.fetchRecentMessageText(recentMessageId)
        else -> content
    }
    // The log line pairs the formatted contact with its computed description for tracing preview
    // output.
    Log.d("Pebble", "最近会话描述:" + MessageLogFormatter.format(this) + " desc:" + content)
    return content!!
}

/**
 * 高亮内容
 */
fun highlight(text: String?): String {
    // For example, abc becomes “<font color="#BB8EF9">abc</font>”, and a null text is appended as
    // the letters null. The colour only shows where the string is rendered as HTML.
    val sb = StringBuilder()
    sb.append("“")
        .append("<font color=\"#BB8EF9\">")
        .append(text)
        .append("</font>")
        .append("”")
    return sb.toString()
}
