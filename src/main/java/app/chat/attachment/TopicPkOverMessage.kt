/*
 * Signals the end of a topic PK with a status code, two text fields and a project id, stored under
 * the same four keys in both directions. Its type constant is QYTopicPkOverMessage.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class TopicPkOverMessage : BaseAttachment(AttachmentType.QYTopicPkOverMessage) {

    var status: Int = 0
    var message: String = ""
    var content: String = ""
    var projectId: String = ""

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("message", message)
            it.put("content", content)
            it.put("status", status)
            it.put("projectId", projectId)
        }
    }

    /**
     * Missing keys read as 0 or an empty string, and projectId stays text even when the payload
     * sends it as a number.
     */
    override fun fillFromJson(json: JSONObject) {
        message = json.optString("message")
        content = json.optString("content")
        status = json.optInt("status")
        projectId = json.optString("projectId")
    }
}
