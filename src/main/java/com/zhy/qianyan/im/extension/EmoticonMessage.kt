/*
 * Describes an emoticon (eid, name, icon and a source id) sent as a chat attachment, with
 * parseData and packData mirroring the same keys.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class EmoticonMessage : CustomAttachment(CustomAttachmentType.EmoticonMessage) {
    var eid = 0
    var name = ""
    var icon = ""
    var sourceId = 0

    override fun parseData(data: JSONObject) {
        if (data.has("eid")) this.eid = data.getInt("eid")
        if (data.has("name")) this.name = data.getString("name")
        if (data.has("icon")) this.icon = data.getString("icon")
        // The JSON key is snake_case source_id while the field is sourceId, and both methods must
        // keep using that key.
        if (data.has("source_id")) this.sourceId = data.getInt("source_id")
    }

    override fun packData(): JSONObject {
        val obj = JSONObject()
        obj.put("eid", eid)
        obj.put("name", name)
        obj.put("icon", icon)
        obj.put("source_id", sourceId)
        return obj
    }
}
