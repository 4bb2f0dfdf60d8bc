/*
 * Custom attachment of type ChatGift describing a gift sent by one user: the sender's id and
 * avatar, the receivers, and the gift's count, image and name. parseData and packData use the same
 * six keys, so a packed object parses back to the same values.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class ChatGiftMessage :CustomAttachment(CustomAttachmentType.ChatGift)  {
    var sendUserId = 0
    var sendUserAvatar = ""
    /**
     * Receivers are held as one string rather than a list; this class doesn't split or join it.
     */
    var receiveUsers = ""
    var giftNum = 0
    var giftImg = ""
    var giftName = ""
    /**
     * Missing keys keep the current values, so a partial payload leaves earlier or default fields
     * in place; an uncoercible value throws JSONException.
     */
    override fun parseData(data: JSONObject) {
        if (data.has("sendUserId")) {
            sendUserId = data.getInt("sendUserId")
        }
        if (data.has("sendUserAvatar")) {
            sendUserAvatar = data.getString("sendUserAvatar")
        }
        if (data.has("receiveUsers")) {
            receiveUsers = data.getString("receiveUsers")
        }
        if (data.has("giftNum")) {
            giftNum = data.getInt("giftNum")
        }
        if (data.has("giftImg")) {
            giftImg = data.getString("giftImg")
        }
        if (data.has("giftName")) {
            giftName = data.getString("giftName")
        }
    }

    /**
     * Writes every field, including defaults such as 0 for giftNum.
     */
    override fun packData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("sendUserId", sendUserId)
        jsonObject.put("sendUserAvatar", sendUserAvatar)
        jsonObject.put("receiveUsers", receiveUsers)
        jsonObject.put("giftNum", giftNum)
        jsonObject.put("giftImg", giftImg)
        jsonObject.put("giftName", giftName)
        return jsonObject
    }

}
