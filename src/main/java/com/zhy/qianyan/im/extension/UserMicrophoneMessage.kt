/*
 * Describes a user's microphone state in a group as a UserMicrophoneMessage attachment, carrying
 * userId, groupId, status and userType through JSON.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class UserMicrophoneMessage : CustomAttachment(CustomAttachmentType.UserMicrophoneMessage) {

    var status : Int = 0
    var userId : String = ""
    var groupId : String = ""

    /**
     * Starts at 3 and keeps that value when parsed data has no userType key.
     */
    var userType: Int = 3

    protected override fun parseData(data: JSONObject) {
        if (data.has("userId")) userId = data.getString("userId")
        if (data.has("groupId")) groupId = data.getString("groupId")
        if (data.has("status")) status = data.getInt("status")
        if (data.has("userType")) userType = data.getInt("userType")
    }

    protected override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("userId", userId)
        data.put("groupId", groupId)
        data.put("status", status)
        data.put("userType", userType)

        return data;
    }
}
