/*
 * Converts a comment attachment to and from a JSON object. parseData reads the msgType, projectId
 * and content keys, and packData writes the same three keys back, so packing and then parsing
 * restores every field.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

/**
 * Description: 评论
 */
class QYCommentMessage : CustomAttachment(CustomAttachmentType.QYCommentMessage) {

    var msgType = 0
    var projectId = 0
    var content = ""

    /**
     * A key that is missing from data leaves its field at the value it already has.
     */
    override fun parseData(data: JSONObject) {
        if (data.has("msgType")) {
            msgType = data.getInt("msgType")
        }
        if (data.has("projectId")) {
            projectId = data.getInt("projectId")
        }
        if (data.has("content")) {
            content = data.getString("content")
        }
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("msgType", msgType)
        data.put("projectId", projectId)
        data.put("content", content)
        return data
    }
}
