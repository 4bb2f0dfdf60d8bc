/*
 * Custom attachment of type BlackUserMessage that carries a user id, a text and an expiry value to
 * and from JSON.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class BlackUserMessage : CustomAttachment(CustomAttachmentType.BlackUserMessage) {
    var userId = 0
    var content = ""
    var overDueTime = 0L
    /**
     * Each key is optional; a missing key leaves the field at its current value, and an
     * uncoercible value throws JSONException.
     */
    override fun parseData(data: JSONObject) {
        if (data.has("userId")) {
            userId = data.getInt("userId")
        }
        if (data.has("content")) {
            content = data.getString("content")
        }
        if (data.has("overDueTime")) {
            overDueTime = data.getLong("overDueTime")
        }
    }

    /**
     * All three keys are always written, even when they still hold their defaults.
     */
    override fun packData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("userId", userId)
        jsonObject.put("content", content)
        jsonObject.put("overDueTime", overDueTime)
        return jsonObject
    }
}
