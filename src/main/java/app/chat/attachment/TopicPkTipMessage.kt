/*
 * Carries one tip string for a topic PK under the key tip; a missing key reads back as an empty
 * string.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class TopicPkTipMessage : BaseAttachment(AttachmentType.TopicPkTipMessage) {

    var tip = ""

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("tip", tip)
        }
    }

    override fun fillFromJson(json: JSONObject) {
        tip = json.optString("tip")
    }
}
