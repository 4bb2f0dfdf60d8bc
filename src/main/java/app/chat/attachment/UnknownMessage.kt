/*
 * Represents the Unknown attachment type: buildData returns an empty JSON object and fillFromJson
 * reads nothing.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class UnknownMessage : BaseAttachment(AttachmentType.Unknown) {
    override fun buildData(): JSONObject {
        return JSONObject()
    }

    override fun fillFromJson(json: JSONObject) {

    }
}
