/*
 * Base for custom message attachments: toJson wraps the subclass's buildData output in a {type,
 * data} envelope that AttachmentParser.parse reads back, whatever the send flag, and fillFromJson
 * restores fields from that data object.
 */
package app.chat.custom

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

import org.json.JSONException
import org.json.JSONObject

abstract class BaseAttachment(val type: AttachmentType) : MsgAttachment {
    final override fun toJson(send: Boolean): String {
        val data = buildData()
        val json = JSONObject()
        json.put("type", type.value)
        json.put("data", data)
        return json.toString()
    }

    @Throws(JSONException::class)
    protected abstract fun buildData(): JSONObject

    abstract fun fillFromJson(json: JSONObject)
}
