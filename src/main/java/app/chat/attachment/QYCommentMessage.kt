/*
 * Serializes a comment notice's msgType, projectId and content to JSON and reads them back with
 * the same keys, so one instance's buildData output refills another with equal values.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class QYCommentMessage : BaseAttachment(AttachmentType.QYCommentMessage) {

    var msgType = 0
    var projectId = 0
    var content = ""

    override fun buildData(): JSONObject {
        return JSONObject().apply {
            put("msgType", msgType)
            put("projectId", projectId)
            put("content", content)
        }
    }

    override fun fillFromJson(data: JSONObject) {
        msgType = data.optInt("msgType")
        projectId = data.optInt("projectId")
        content = data.optString("content")
    }
}
