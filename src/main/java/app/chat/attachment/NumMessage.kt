/*
 * Holds a single count under the key num. Unlike the other attachments, it takes its
 * AttachmentType from the caller, so one class can back several message types.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class NumMessage(type: AttachmentType) : BaseAttachment(type) {

    var num: Int = 0

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("num", num)
        }
    }

    override fun fillFromJson(json: JSONObject) {
        // A missing or non-numeric num reads as 0.
        num = json.optInt("num")
    }
}
