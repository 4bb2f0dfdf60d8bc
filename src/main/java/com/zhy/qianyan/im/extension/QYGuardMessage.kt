/*
 * Converts a guard message attachment between JSON and six fields. parseData fills each field only
 * when its key is present, and the order of the checks does not matter, so a partial payload keeps
 * earlier or default values. packData writes all six keys under the same names, so the two methods
 * undo each other.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

/**
 * Description: 守护消息
 */
class QYGuardMessage : CustomAttachment(CustomAttachmentType.QYGuardMessage) {

    var msgId = 0
    var msgType = 0
    var ownerId = 0 //关联的人的Id
    var nickname = ""//关联的人的nickname
    var content = ""
    /**
     * overDate keeps the raw string from the payload, and no date parsing happens here.
     */
    var overDate = ""

    override fun parseData(data: JSONObject) {
        if (data.has("msgType")) {
            msgType = data.getInt("msgType")
        }
        if (data.has("ownerId")) {
            ownerId = data.getInt("ownerId")
        }
        if (data.has("nickname")) {
            nickname = data.getString("nickname")
        }
        if (data.has("msgId")) {
            msgId = data.getInt("msgId")
        }
        if (data.has("content")) {
            content = data.getString("content")
        }
        if (data.has("overDate")) {
            overDate = data.getString("overDate")
        }
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("msgType", msgType)
        data.put("ownerId", ownerId)
        data.put("nickname", nickname)
        data.put("msgId", msgId)
        data.put("content", content)
        data.put("overDate", overDate)
        return data
    }
}
