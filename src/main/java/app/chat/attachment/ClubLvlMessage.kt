/*
 * Announces a member reaching a club level, carrying the club id, the level number and display
 * text. The @JvmField fields appear to Java as plain public fields, and buildData and fillFromJson
 * share the same three keys.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/*{
    "clubId": "ClubId",
    "clubLvl": 1,
    "content": "成员“XXX”成为LV.1成员，获得马甲自定义权限"
    }*/
class ClubLvlMessage : BaseAttachment(AttachmentType.ClubLvlMessage){

    @JvmField
    var clubLvl = 0
    @JvmField
    var clubId = ""
    @JvmField
    var content = ""

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("clubId",clubId)
            it.put("clubLvl",clubLvl)
            it.put("content",content)
        }
    }

    /**
     * Missing keys give 0 for clubLvl and empty strings for the other two fields.
     */
    override fun fillFromJson(json: JSONObject) {
        clubId = json.optString("clubId")
        clubLvl = json.optInt("clubLvl")
        content = json.optString("content")
    }
}
