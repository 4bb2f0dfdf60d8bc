/*
 * Turns the raw attachment JSON received from the NetEase IM SDK into one of the custom attachment
 * classes, and builds the same envelope for sending. Every payload is an object with a "type"
 * string and a "data" object. parse picks a class by comparing "type" against CustomAttachmentType
 * tips, then hands "data" to that object's fromJson. The companion packData is the inverse wrapper
 * used by CustomAttachment.toJson, so the tip written on send is the key parse matches on receive.
 * Unmatched tips fall back to UnknownMessage instead of failing.
 */
package com.zhy.qianyan.im.extension

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.zhy.qianyan.utils.LogUtil
import org.json.JSONObject

class CustomAttachParser : MsgAttachmentParser {
    /**
     * Lazily resolves to the runtime simple class name and serves only as the log tag in parse.
     */
    private val tag by lazy { javaClass.simpleName }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_DATA = "data"

        /**
         * Puts the already packed fields under "data" next to the type's tip under "type", e.g. a
         * ClubLvlMessage becomes
         * {"type":"QY:ClubLvlMessage","data":{"clubId":"","clubLvl":"","content":""}}.
         */
        fun packData(type: CustomAttachmentType, data: JSONObject): String {
            val obj = JSONObject()
            obj.put(KEY_TYPE, type.tip)
            obj.put(KEY_DATA, data)
            return obj.toString()
        }
    }

    override fun parse(json: String): MsgAttachment {
        LogUtil.d(tag, json)
        val obj = JSONObject(json)

        // Both keys are required: getString and getJSONObject throw JSONException when "type" or
        // "data" is missing or of the wrong kind, so a malformed envelope fails here rather than
        // becoming UnknownMessage.
        val tip = obj.getString(KEY_TYPE)
        val data = obj.getJSONObject(KEY_DATA)

        // Tips are compared in order with exact, case-sensitive string equality, and the first
        // match wins.
        val attachment = when {
            tip == CustomAttachmentType.ChatGift.tip -> {
                ChatGiftMessage()
            }
            tip == CustomAttachmentType.GameDicePlayMessage.tip -> {
                GameDicePlayMessage()
            }
            tip == CustomAttachmentType.GameDiceSponsorMessage.tip -> {
                GameDiceSponsorMessage()
            }
            tip == CustomAttachmentType.EmoticonMessage.tip -> {
                EmoticonMessage()
            }
            tip == CustomAttachmentType.FineGoods.tip -> {
                FineGoodsMessage()
            }
            tip == CustomAttachmentType.GiftRedPacket.tip -> {
                GiftRedPacketMessage()
            }
            tip == CustomAttachmentType.GiftRedPacketTipsMessage.tip -> {
                // This tip is shared by several classes. With sendUserId 0, only the sendUserName
                // "UserNumChange" yields a ChatNumMessage, whose num comes from redStatus; any
                // other name gives UnknownMessage. A non-zero sendUserId gives
                // GiftRedPacketTipsMessage. sendUserId must be present and readable as an int, or
                // getInt throws.
                if (data.getInt("sendUserId") == 0) {
                    if (data.getString("sendUserName") == "UserNumChange") {
                        // num is set here, before fromJson(data) below runs on the same object.
                        ChatNumMessage().apply {
                            num = data.getInt("redStatus")
                        }
                    } else {
                        UnknownMessage()
                    }
                } else {
                    GiftRedPacketTipsMessage()
                }
            }
            tip == CustomAttachmentType.MicrophoneStatusMessage.tip -> {
                MicrophoneStatusMessage()
            }
            tip == CustomAttachmentType.CorpusMessage.tip -> {
                QYArticleMessage()
            }
            tip == CustomAttachmentType.QYClubGiftSend.tip -> {
                QYClubGiftSendMessage()
            }
            tip == CustomAttachmentType.DiaryMessage.tip -> {
                QYDiaryMessage()
            }
            tip == CustomAttachmentType.ScrapMessage.tip -> {
                QYScrapMessage()
            }
            tip == CustomAttachmentType.TopicMessage.tip -> {
                QYTopicMessage()
            }
            tip == CustomAttachmentType.RemoveMicrophoneMessage.tip -> {
                RemoveMicrophoneMessage()
            }
            tip == CustomAttachmentType.TopicPkMessage.tip -> {
                TopicPkMessage()
            }
            tip == CustomAttachmentType.TopicPkTipMessage.tip -> {
                TopicPkTipMessage()
            }
            tip == CustomAttachmentType.SendVipRedMessage.tip -> {
                VipRedPacketMessage()
            }
            tip == CustomAttachmentType.OpenVipRedMessage.tip -> {
                // Also shared: with no msgType key the result is VipRedPacketTipsMessage. A
                // msgType of 1 gives GetClubNewTitleMessage, and any other value, e.g. 2, gives
                // UnknownMessage.
                if (data.has("msgType")) {
                    if (data.getInt("msgType") == 1) {
                        GetClubNewTitleMessage()
                    } else {
                        UnknownMessage()
                    }
                } else {
                    VipRedPacketTipsMessage()
                }
            }
            tip == CustomAttachmentType.QYLvlMessage.tip -> {
                QYLvlMessage()
            }
            tip == CustomAttachmentType.QYCommentMessage.tip -> {
                QYCommentMessage()
            }
            tip == CustomAttachmentType.QYGuardMessage.tip -> {
                QYGuardMessage()
            }
            tip == CustomAttachmentType.QYVipMessage.tip -> {
                QYVipMessage()
            }
            tip == CustomAttachmentType.QYTopicPkOverMessage.tip -> {
                QYTopicPkOverMessage()
            }
            tip == CustomAttachmentType.UserMicrophoneMessage.tip -> {
                UserMicrophoneMessage()
            }
            tip == CustomAttachmentType.BlackUserMessage.tip -> {
                BlackUserMessage()
            }
            tip == CustomAttachmentType.FocusUserMessage.tip -> {
                FocusUserMessage()
            }
            tip == CustomAttachmentType.InvitationMessage.tip -> {
                InvitationMessage()
            }
            tip == CustomAttachmentType.RedDotNotice.tip -> {
                RedDotNoticeMessage()
            }
            tip == CustomAttachmentType.DiaryAtUserMessage.tip -> {
                DiaryAtUserMessage()
            }
            tip == CustomAttachmentType.SendCashRedMessage.tip -> {
                CashRedPicketMessage()
            }
            tip == CustomAttachmentType.OpenCashRedMessage.tip -> {
                CashRedPicketTipsMessage()
            }
            tip == CustomAttachmentType.ClubLvlMessage.tip -> {
                ClubLvlMessage()
            }
            tip == CustomAttachmentType.ActTicketMessage.tip -> {
                ActTicketMessage()
            }
            else -> {
                UnknownMessage()
            }
        }

        // Every chosen object, UnknownMessage included, receives the inner data object, not the
        // whole envelope.
        attachment.fromJson(data)
        return attachment
    }
}
