/*
 * Carries an id, a dice type, content text and an icon as a custom attachment. parseData copies
 * each key that is present and leaves the others at their defaults, and packData writes all four
 * back.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class GameDiceSponsorMessage : CustomAttachment(CustomAttachmentType.GameDiceSponsorMessage) {
    var id = 0

    // 当前的类型
    var diceType = ""

    // 内容
    var content = ""

    // icon
    var icon = ""

    override fun parseData(data: JSONObject) {
        if (data.has("id")) {
            id = data.getInt("id")
        }
        // The JSON key is "type" but the field is diceType; packData writes "type" too, so both
        // sides must change together.
        if (data.has("type")) {
            diceType = data.getString("type")
        }
        if (data.has("content")) {
            content = data.getString("content")
        }
        if (data.has("icon")) {
            icon = data.getString("icon")
        }
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json.put("id", id)
        json.put("type", diceType)
        json.put("content", content)
        json.put("icon", icon)
        return json
    }
}
