/*
 * Carries a level-up notice (new level, growth value, level name and share icon) and serializes it
 * to JSON and back.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class QYLvlMessage : BaseAttachment(AttachmentType.QYLvlMessage) {

    @JvmField
    var newlvl = 0
    @JvmField
    var growup = 0
    @JvmField
    var newlvlName = ""
    @JvmField
    var shareIcon = ""

    override fun buildData(): JSONObject {
        return JSONObject().apply {
            put("newlvl", newlvl)
            put("growup", growup)
            // The name and icon use the snake_case keys newlvl_name and share_icon, unlike the
            // Kotlin property names.
            put("newlvl_name", newlvlName)
            put("share_icon", shareIcon)
        }
    }

    override fun fillFromJson(data: JSONObject) {
        newlvl = data.optInt("newlvl")
        growup = data.optInt("growup")
        newlvlName = data.optString("newlvl_name")
        shareIcon = data.optString("share_icon")
    }
}
