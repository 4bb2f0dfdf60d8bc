/*
 * Sends an emoticon image as a chat attachment, with an id, name, icon and a source id written and
 * read under matching keys.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * @描述: 表情图片消息
 * {
 * "eid",1,
 * "name,"表情名称",
 * "icon":"表情图标url"
 * }
 */
class EmoticonMessage : BaseAttachment(AttachmentType.EmoticonMessage) {

    var eid = 0
    var name = ""
    var icon = ""
    /**
     * Stored under the snake_case key source_id, while the other fields use their own names as
     * keys.
     */
    var sourceId = 0

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("eid", eid)
            it.put("name", name)
            it.put("icon", icon)
            it.put("source_id", sourceId)
        }
    }

    /**
     * Any missing key yields 0 or an empty string, so a payload without source_id parses with
     * sourceId 0.
     */
    override fun fillFromJson(json: JSONObject) {
        eid = json.optInt("eid")
        name = json.optString("name")
        icon = json.optString("icon")
        sourceId = json.optInt("source_id")
    }
}
