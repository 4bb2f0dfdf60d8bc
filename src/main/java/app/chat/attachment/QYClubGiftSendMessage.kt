/*
 * Maps a club gift-sent notice to and from JSON: the sender's avatar and sex, the content, the
 * gift icon, the target id and an optional dynamic image.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class QYClubGiftSendMessage : BaseAttachment(AttachmentType.QYClubGiftSend) {
    var type2 = ""
    var avatar = ""
    var sex = 0
    var content = ""
    var giftIcon = ""
    var targetId = ""
    var dynamicImg = ""

    override fun buildData(): JSONObject {
        return JSONObject().apply {
            // Property type2 travels under the key "type" and avatar under "avtar", and
            // fillFromJson reads the same spellings.
            put("type", type2)
            put("avtar", avatar)
            put("sex", sex)
            put("content", content)
            put("giftIcon", giftIcon)
            put("targetId", targetId)
            put("dynamicImg", dynamicImg)
        }
    }

    override fun fillFromJson(data: JSONObject) {
        type2 = data.optString("type")
        avatar = data.optString("avtar")
        sex = data.optInt("sex")
        content = data.optString("content")
        giftIcon = data.optString("giftIcon")
        targetId = data.optString("targetId")
        // Only this field is guarded by has(): when the key is absent, dynamicImg keeps its
        // current value instead of being reset to an empty string.
        if (data.has("dynamicImg")) {
            dynamicImg = data.optString("dynamicImg")
        }
    }
}
