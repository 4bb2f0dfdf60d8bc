/*
 * Converts a guard notice (msgType, owner id, nickname, message id, content and overDate) to and
 * from JSON, with key names equal to the property names.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class QYGuardMessage : BaseAttachment(AttachmentType.QYGuardMessage) {

    var msgType = 0
    var ownerId = 0
    var nickname: String = ""
    var msgId = 0
    var content: String = ""
    /**
     * overDate is passed through as a plain string; nothing here parses or formats it as a date,
     * and a missing key yields an empty string.
     */
    var overDate: String = ""



    override fun buildData(): JSONObject {
        return JSONObject().apply {
            put("msgType", msgType)
            put("ownerId", ownerId)
            put("nickname", nickname)
            put("msgId", msgId)
            put("content", content)
            put("overDate", overDate)
        }
    }

    override fun fillFromJson(data: JSONObject) {
        msgType = data.optInt("msgType")
        ownerId = data.optInt("ownerId")
        nickname = data.optString("nickname")
        msgId = data.optInt("msgId")
        content = data.optString("content")
        overDate = data.optString("overDate")
    }
}
