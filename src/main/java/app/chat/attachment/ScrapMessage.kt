/*
 * Maps bookId, title and imageUrl onto a flat JSON object and back, with the same keys in both
 * directions; absent keys read as 0 or an empty string.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class ScrapMessage : BaseAttachment(AttachmentType.ScrapMessage) {
    var bookId = 0
    var title = ""
    var imageUrl = ""

    override fun buildData(): JSONObject {
        return JSONObject().apply {
            put("bookId", bookId)
            put("title", title)
            put("imageUrl", imageUrl)
        }
    }

    override fun fillFromJson(data: JSONObject) {
        bookId = data.optInt("bookId")
        title = data.optString("title")
        imageUrl = data.optString("imageUrl")
    }
}
