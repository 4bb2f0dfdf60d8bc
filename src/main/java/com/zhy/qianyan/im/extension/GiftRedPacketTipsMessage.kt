/*
 * Describes a red packet notice as a custom attachment: sender and receiver names and ids, a
 * redStatus code, an own flag and a conversation type. parseData copies only the keys that are
 * present and leaves the rest at an empty string or zero. packData always writes all seven keys,
 * so any that were absent come out as those defaults.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class GiftRedPacketTipsMessage : CustomAttachment(CustomAttachmentType.GiftRedPacketTipsMessage) {

    var receiveUserName = ""

    var own = 0

    var redStatus = 0

    var sendUserName = ""

    var receiveUserId = 0

    var sendUserId = 0

    var conversationType = 0

    override fun parseData(data: JSONObject) {
        if (data.has("receiveUserName")) {
            receiveUserName = data.getString("receiveUserName")
        }
        // getInt throws JSONException when a present value cannot be read as an int, and that
        // stops the remaining keys from being parsed.
        if (data.has("own")) {
            own = data.getInt("own")
        }
        if (data.has("redStatus")) {
            redStatus = data.getInt("redStatus")
        }
        if (data.has("sendUserName")) {
            sendUserName = data.getString("sendUserName")
        }
        if (data.has("receiveUserId")) {
            receiveUserId = data.getInt("receiveUserId")
        }
        if (data.has("sendUserId")) {
            sendUserId = data.getInt("sendUserId")
        }
        if (data.has("conversationType")) {
            conversationType = data.getInt("conversationType")
        }
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json.put("receiveUserName", receiveUserName)
        json.put("own", own)
        json.put("redStatus", redStatus)
        json.put("sendUserName", sendUserName)
        json.put("receiveUserId", receiveUserId)
        json.put("sendUserId", sendUserId)
        json.put("conversationType", conversationType)
        return json
    }
}
