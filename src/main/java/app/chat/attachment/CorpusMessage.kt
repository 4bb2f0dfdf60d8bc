/*
 * Maps a corpus card's id, title, image URL, price and creator id to and from a flat JSON object;
 * missing keys read back as 0 or an empty string.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class CorpusMessage : BaseAttachment(AttachmentType.CorpusMessage) {
    var corpusId = 0
    var title = ""
    var imageUrl = ""
    var price = 0
    var createUserId = 0

    override fun buildData(): JSONObject {
        return JSONObject().apply {
            put("corpusId", corpusId)
            put("title", title)
            put("imageUrl", imageUrl)
            put("price", price)
            // The key is "createUserid" with a lowercase i, and fillFromJson reads the same
            // spelling; changing only one side breaks the round trip.
            put("createUserid", createUserId)
        }
    }

    override fun fillFromJson(data: JSONObject) {
        corpusId = data.optInt("corpusId")
        title = data.optString("title")
        imageUrl = data.optString("imageUrl")
        price = data.optInt("price")
        createUserId = data.optInt("createUserid")
    }
}
