/*
 * Carries a club's id, level and text content as a custom chat attachment, read from and written
 * to the "data" object of the attachment envelope.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

// 俱乐部
class ClubLvlMessage : CustomAttachment(CustomAttachmentType.ClubLvlMessage) {

    var clubId = ""
    var clubLvl = ""
    var content = ""

    override fun parseData(data: JSONObject) {
        // Each key is read only when present, so a missing key leaves that field's empty-string
        // default.
        if (data.has("clubId")) this.clubId = data.getString("clubId")
        if (data.has("clubLvl")) this.clubLvl = data.getString("clubLvl")
        if (data.has("content")) this.content = data.getString("content")
    }

    override fun packData(): JSONObject {
        val obj = JSONObject()
        obj.put("clubId", clubId)
        obj.put("clubLvl", clubLvl)
        obj.put("content", content)
        return obj
    }
}
