/*
 * Carries a group id and a microphone-open value, both as JSON strings.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class MicrophoneStatusMessage : BaseAttachment(AttachmentType.MicrophoneStatusMessage) {
    /**
     * Kept as a String; optString turns a JSON boolean or number into its text, so true becomes
     * "true".
     */
    var isOpen = ""
    var groupId = ""

    override fun buildData(): JSONObject {
        return JSONObject().apply {
            put("isOpen", isOpen)
            put("groupId", groupId)
        }
    }

    override fun fillFromJson(data: JSONObject) {
        isOpen = data.optString("isOpen")
        groupId = data.optString("groupId")
    }
}
