/*
 * Prompts the reader to follow a user, carrying a single display string stored under the key
 * content in both directions.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * 提示关注用户
 * { content="主播XXX专注话题" }
 */
class FocusUserMessage :BaseAttachment(AttachmentType.FocusUserMessage){

    var content = ""

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("content",content)
        }
    }

    override fun fillFromJson(json: JSONObject) {
        // A missing key leaves an empty string.
        content = json.optString("content")
    }
}
