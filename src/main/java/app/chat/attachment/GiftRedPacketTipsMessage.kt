/*
 * Serializes the notice about a red packet being received: sender and receiver names and ids,
 * redStatus, the own flag and conversationType. buildData writes every field, and fillFromJson
 * reads each one back under the same key, overwriting it with 0 or an empty string when the key is
 * absent.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class GiftRedPacketTipsMessage : BaseAttachment(AttachmentType.GiftRedPacketTipsMessage) {
    var receiveUserName = ""
    /**
     * Stored as an Int, not a Boolean, and sent under the key "own" rather than "isOwn" in both
     * directions.
     */
    var isOwn: Int = 0
    var redStatus: Int = 0
    var sendUserName = ""
    var receiveUserId: Int = 0
    var sendUserId: Int = 0
    var conversationType: Int = 0//会话类型

    override fun buildData(): JSONObject {
        return JSONObject().apply {
            put("receiveUserName", receiveUserName)
            put("own", isOwn)
            put("redStatus", redStatus)
            put("sendUserName", sendUserName)
            put("receiveUserId", receiveUserId)
            put("sendUserId", sendUserId)
            put("conversationType", conversationType)
        }
    }

    override fun fillFromJson(data: JSONObject) {
        receiveUserName = data.optString("receiveUserName")
        isOwn = data.optInt("own")
        redStatus = data.optInt("redStatus")
        sendUserName = data.optString("sendUserName")
        receiveUserId = data.optInt("receiveUserId")
        sendUserId = data.optInt("sendUserId")
        conversationType = data.optInt("conversationType")
    }
}
