/*
 * Announces a VIP red packet as a SendVipRedMessage attachment, with the packet id, sender id,
 * total count, state and text all written by packData and read back by parseData.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class VipRedPacketMessage : CustomAttachment(CustomAttachmentType.SendVipRedMessage) {

    var redId : Int = 0
    var sendUserId : Int = 0
    var totalNum : Int = 0
    var redState : Int = 0
    var content : String = ""

    /**
     * Absent keys leave fields unchanged, and getInt throws JSONException when a present value
     * cannot be read as a number.
     */
    protected override fun parseData(data: JSONObject) {
        if (data.has("redId")) redId = data.getInt("redId")
        if (data.has("sendUserId")) sendUserId = data.getInt("sendUserId")
        if (data.has("totalNum")) totalNum = data.getInt("totalNum")
        if (data.has("redState")) redState = data.getInt("redState")
        if (data.has("content")) content = data.getString("content")
    }

    protected override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("redId", redId)
        data.put("sendUserId", sendUserId)
        data.put("totalNum", totalNum)
        data.put("redState", redState)
        data.put("content", content)
        return data
    }
}
