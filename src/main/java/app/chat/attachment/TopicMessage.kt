/*
 * Shares a topic card in chat with its id, title and image URL. buildData writes them and
 * fillFromJson reads them under the same keys.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * 话题消息
 * {
 * "topicId:1",
 * "title":"话题标题",
 * "imageUrl":"图片URL"
 * }
 */
class TopicMessage : BaseAttachment(AttachmentType.TopicMessage) {
    var topicId = 0
    var title = ""
    var imageUrl = ""

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("topicId", topicId)
            it.put("title", title)
            it.put("imageUrl", imageUrl)
        }
    }

    /**
     * A missing or non-numeric topicId reads as 0, and missing strings read as empty.
     */
    override fun fillFromJson(json: JSONObject) {
        topicId = json.optInt("topicId")
        title = json.optString("title")
        imageUrl = json.optString("imageUrl")
    }
}
