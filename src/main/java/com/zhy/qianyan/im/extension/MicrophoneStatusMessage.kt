/*
 * Reports a group's microphone state as a custom attachment. isOpen and groupId are both held as
 * strings and packed as strings, and parseData only overwrites the values whose keys are present.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class MicrophoneStatusMessage :
    CustomAttachment(CustomAttachmentType.MicrophoneStatusMessage) {
    var isOpen = ""
    var groupId = ""

    override fun parseData(data: JSONObject) {
        if (data.has("isOpen")) {
            isOpen = data.getString("isOpen")
        }
        if (data.has("groupId")) {
            groupId = data.getString("groupId")
        }
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json.put("isOpen", isOpen)
        json.put("groupId", groupId)
        return json
    }
}
