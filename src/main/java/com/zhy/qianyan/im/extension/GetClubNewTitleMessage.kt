/*
 * Wraps a message type code, an extra parameter, content text and a toUserIds string in a custom
 * attachment. parseData reads these from JSON and packData writes them back under the same four
 * keys, so a parsed message round-trips.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class GetClubNewTitleMessage : CustomAttachment(CustomAttachmentType.GetClubNewTitleMessage) {
    var msgType = 0
    var extParam = ""
    var content = ""
    var toUserIds = ""

    override fun parseData(data: JSONObject) {
        if (data.has("msgType")) {
            msgType = data.getInt("msgType")
        }
        if (data.has("extParam")) {
            extParam = data.getString("extParam")
        }
        if (data.has("content")) {
            content = data.getString("content")
        }
        // toUserIds is kept as one string and packData writes it back unchanged as a string.
        if (data.has("toUserIds")) {
            toUserIds = data.getString("toUserIds")
        }
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json.put("msgType", msgType)
        json.put("extParam", extParam)
        json.put("content", content)
        json.put("toUserIds", toUserIds)
        return json
    }
}
