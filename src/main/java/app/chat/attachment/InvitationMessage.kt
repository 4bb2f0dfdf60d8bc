/*
 * Converts an invitation's id, content and image URL into a JSON attachment and back; fillFromJson
 * overwrites every field, using 0 or an empty string when a key is absent.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class InvitationMessage : BaseAttachment(AttachmentType.InvitationMessage) {
    var invitationId = 0
    var content = ""
    var imageUrl = ""

    override fun buildData(): JSONObject {
        return JSONObject().apply {
            put("invitationId", invitationId)
            put("content", content)
            put("imageUrl", imageUrl)
        }
    }

    override fun fillFromJson(data: JSONObject) {
        invitationId = data.optInt("invitationId")
        content = data.optString("content")
        imageUrl = data.optString("imageUrl")
    }
}
