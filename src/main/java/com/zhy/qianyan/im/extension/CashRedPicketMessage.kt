/*
 * Custom attachment of type SendCashRedMessage that moves six red-packet fields between an object
 * and JSON, with parseData filling the fields and packData writing them back under the same keys.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class CashRedPicketMessage:CustomAttachment(CustomAttachmentType.SendCashRedMessage) {
    var content = ""
    var sendUserId = 0
    var redId = ""
    var totalNum = 0
    var totalAmount = 0
    var redState = 0
    /**
     * Keys are read independently, so their order here doesn't matter; missing keys keep defaults,
     * and a fractional totalAmount is truncated by getInt, e.g. 12.5 becomes 12.
     */
    override fun parseData(data: JSONObject) {
        if (data.has("content")) {
            content = data.getString("content")
        }
        if (data.has("redId")) {
            redId = data.getString("redId")
        }
        if (data.has("sendUserId")) {
            sendUserId = data.getInt("sendUserId")
        }
        if (data.has("totalNum")) {
            totalNum = data.getInt("totalNum")
        }
        if (data.has("redState")) {
            redState = data.getInt("redState")
        }
        if (data.has("totalAmount")) {
            totalAmount = data.getInt("totalAmount")
        }
    }

    /**
     * Always writes all six keys, including defaults such as an empty redId.
     */
    override fun packData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("content", content)
        jsonObject.put("redId", redId)
        jsonObject.put("sendUserId", sendUserId)
        jsonObject.put("totalNum", totalNum)
        jsonObject.put("redState", redState)
        jsonObject.put("totalAmount", totalAmount)
        return jsonObject
    }

}
