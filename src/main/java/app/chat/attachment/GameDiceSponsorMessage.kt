/*
 * Shows a dice game sponsorship notice with an id, text and an icon. buildData writes id, type,
 * content and icon, and fillFromJson restores id, content and icon.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * 骰子游戏赞助提示
 */
class GameDiceSponsorMessage:BaseAttachment(AttachmentType.GameDiceSponsorMessage){

    var id = 0
    var typeFlag = false
    var content = ""

    var icon = ""

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("id",id)
            // type is not declared in this class, so this writes the inherited member of that
            // name. typeFlag is never serialized.
            it.put("type",type)
            it.put("content",content)
            it.put("icon",icon)
        }
    }

    override fun fillFromJson(json: JSONObject) {

        id = json.optInt("id")
        json.optString("type")
        content = json.optString("content")
        icon = json.optString("icon")

    }
}
