/*
 * Carries userId, userName and groupId as strings for the RemoveMicrophoneMessage attachment type.
 * parseData copies only the keys that are present, and packData always writes all three, so an
 * unset id goes out as an empty string.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class RemoveMicrophoneMessage: CustomAttachment(CustomAttachmentType.RemoveMicrophoneMessage) {
    //取消麦序

    var userId = ""
    var userName = ""
    var groupId = ""

    override fun parseData(data: JSONObject) {
        if (data.has("userId")) {
            userId = data.getString("userId")
        }
        if (data.has("userName")) {
            userName = data.getString("userName")
        }
        if (data.has("groupId")) {
            groupId = data.getString("groupId")
        }
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("userId", userId)
        data.put("userName", userName)
        data.put("groupId", groupId)
        return data
    }
}
