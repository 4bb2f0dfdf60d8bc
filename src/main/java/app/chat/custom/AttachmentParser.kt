/*
 * Turns the JSON of instant-messaging custom messages back into attachment objects. parse reads
 * the envelope's type string and data object, and createAttachment picks a BaseAttachment subclass
 * by an exact, case-sensitive match on type. The chosen object then fills itself from that same
 * data object. Two type strings branch further on fields inside data, and an unrecognized type
 * yields UnknownMessage rather than an error. The envelope shape is the one BaseAttachment.toJson
 * writes.
 */
package app.chat.custom

import android.util.Log

import app.chat.attachment.ActTicketMessage
import app.chat.attachment.BlackUserMessage
import app.chat.attachment.ChatGiftMessage
import app.chat.attachment.ClubLvlMessage
import app.chat.attachment.ClubNewTitleMessage
import app.chat.attachment.CorpusMessage
import app.chat.attachment.DiaryAtUserMessage
import app.chat.attachment.DiaryMessage
import app.chat.attachment.EmoticonMessage
import app.chat.attachment.EntranceMessage
import app.chat.attachment.FineGoodsMessage
import app.chat.attachment.FocusUserMessage
import app.chat.attachment.GameDicePlayMessage
import app.chat.attachment.GameDiceSponsorMessage
import app.chat.attachment.GiftRedPacketMessage
import app.chat.attachment.GiftRedPacketTipsMessage
import app.chat.attachment.InvitationMessage
import app.chat.attachment.MicrophoneStatusMessage
import app.chat.attachment.NumMessage
import app.chat.attachment.OpenVipRedMessage
import app.chat.attachment.QYClubGiftSendMessage
import app.chat.attachment.QYCommentMessage
import app.chat.attachment.QYGuardMessage
import app.chat.attachment.QYLvlMessage
import app.chat.attachment.RedDotNoticeMessage
import app.chat.attachment.RemoveMicrophoneMessage
import app.chat.attachment.ScrapMessage
import app.chat.attachment.SendVipRedMessage
import app.chat.attachment.SendCashRedMessage
import app.chat.attachment.TopicMessage
import app.chat.attachment.TopicPkMessage
import app.chat.attachment.TopicPkOverMessage
import app.chat.attachment.TopicPkTipMessage
import app.chat.attachment.UnknownMessage
import app.chat.attachment.UserMicrophoneMessage

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

import org.json.JSONObject

class AttachmentParser: MsgAttachmentParser {
    private val logTag by lazy { "AttachmentParser" }

    override fun parse(json: String): MsgAttachment {
        Log.d(logTag, "json:$json")
        // Malformed JSON, or a missing "type" or "data" key, makes JSONException escape from
        // parse; nothing here falls back to UnknownMessage for those cases.
        val obj = JSONObject(json)
        val type = obj.getString("type")
        val data = obj.getJSONObject("data")
        val attach = createAttachment(type, data)
        // Filling runs after construction for every branch, so a value preset in createAttachment,
        // such as NumMessage.num, is already set before fillFromJson reads the data.
        attach.fillFromJson(data)
        return attach
    }

    /**
     * data is read only by the two branches that split one type string into several attachment
     * classes; every other type maps to a single class.
     */
    private fun createAttachment(type: String, data: JSONObject): BaseAttachment {
        return when (type) {
            "QY:ChatGiftMessage" -> ChatGiftMessage()
            "QY:GameDicePlayMessage" -> GameDicePlayMessage()
            "QY:GameDiceSponsorMessage" -> GameDiceSponsorMessage()
            "QY:EmoticonMessage" -> EmoticonMessage()
            "QY:FineGoods" -> FineGoodsMessage()
            "QY:GiftRedPacket" -> GiftRedPacketMessage()
            "QY:giftRedPacketTipsMessage" -> {
                // getInt throws if sendUserId is absent or not a number, so this type must carry
                // it.
                val sendUserId = data.getInt("sendUserId")
                // With sender id 0 the name decides: "UserNumChange" gives a NumMessage whose num
                // is redStatus (redStatus 12 gives num 12), and any other name gives
                // UnknownMessage; a nonzero id gives GiftRedPacketTipsMessage.
                if (sendUserId == 0) {
                    val sendUserName = data.getString("sendUserName")
                    if (sendUserName == "UserNumChange") {
                        NumMessage(AttachmentType.ChatNumMessage).apply {
                            this.num = data.getInt("redStatus")
                        }
                    } else {
                        UnknownMessage()
                    }
                } else {
                    GiftRedPacketTipsMessage()
                }
            }
            "QY:MicrophoneStatusMessage" -> MicrophoneStatusMessage()
            "QY:CorpusMessage" -> CorpusMessage()
            "QY:ClubGiftSendMessage" -> QYClubGiftSendMessage()
            "QY:DiaryMessage" -> DiaryMessage()
            "QY:ScrapMessage" -> ScrapMessage()
            "QY:TopicMessage" -> TopicMessage()
            "QY:RemoveMicrophoneMessage" -> RemoveMicrophoneMessage()
            "QY:TopicPkMessage" -> TopicPkMessage()
            "QY:TopicPkTipMessage" -> TopicPkTipMessage()
            "QY:SendVipRedMessage" -> SendVipRedMessage()
            "QY:SendCashRedMessage" -> SendCashRedMessage()
            "QY:OpenVipRedMessage" -> {
                // Whether msgType is present decides the class: absent gives OpenVipRedMessage, 1
                // gives ClubNewTitleMessage, and any other number gives UnknownMessage; a msgType
                // that is not an integer makes getInt throw.
                if (data.has("msgType")) {
                    when(data.getInt("msgType")) {
                        1 -> ClubNewTitleMessage()
                        else -> UnknownMessage()
                    }
                } else {
                    OpenVipRedMessage()
                }
            }
            "QY:LvlMessage" -> QYLvlMessage()
            "QY:CommentMessage" -> QYCommentMessage()
            "QY:GuardMessage" -> QYGuardMessage()
            "QY:TopicPkOverMessage" -> TopicPkOverMessage()
            "QY:UserMicrophoneMessage" -> UserMicrophoneMessage()
            "QY:BlackUserMessage" -> BlackUserMessage()
            "QY:focusUserMessage" -> FocusUserMessage()
            "QY:InvitationMessage" -> InvitationMessage()
            "QY:redDotNotice" -> RedDotNoticeMessage()
            "QY:diaryAtUserMessage" -> DiaryAtUserMessage()
            "QY:ClubLvlMessage" -> ClubLvlMessage()
            "QY:ActTicket" -> ActTicketMessage()
            "QY:EntranceMessage" -> EntranceMessage()
            else -> UnknownMessage()
        }
    }
}
