/*
 * Converts diaryId, content and imageUrl to and from JSON under keys named after the properties;
 * absent keys read back as 0 or an empty string.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class DiaryMessage :BaseAttachment(AttachmentType.DiaryMessage){
    var diaryId= 0
    var content=""
    var imageUrl=""

    override fun buildData(): JSONObject {
        return JSONObject().apply {
            put("diaryId",diaryId)
            put("content",content)
            put("imageUrl",imageUrl)
        }
    }

    override fun fillFromJson(data: JSONObject) {
        diaryId=data.optInt("diaryId")
        content=data.optString("content")
        imageUrl=data.optString("imageUrl")
    }
}
