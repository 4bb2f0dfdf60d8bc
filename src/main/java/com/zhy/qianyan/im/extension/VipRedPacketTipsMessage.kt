/*
 * Reports the opening of a VIP red packet as an OpenVipRedMessage attachment. Besides the packet,
 * sender and opener ids and three text fields, it carries a list of recipient user ids that is
 * written as a JSON array only when the list is non-empty.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONArray
import org.json.JSONObject

class VipRedPacketTipsMessage : CustomAttachment(CustomAttachmentType.OpenVipRedMessage) {

    var redId : Int = 0
    var sendUserId : Int = 0
    var openUserId : Int = 0
    var content : String = ""
    var sendContent : String = ""
    var openContent : String = ""

    var toUserIds : ArrayList<String> = arrayListOf()

    protected override fun parseData(data: JSONObject) {
        if (data.has("redId")) redId = data.getInt("redId")
        if (data.has("sendUserId")) sendUserId = data.getInt("sendUserId")
        if (data.has("openUserId")) openUserId = data.getInt("openUserId")

        if (data.has("content")) content = data.getString("content")
        if (data.has("sendContent")) sendContent = data.getString("sendContent")
        if (data.has("openContent")) openContent = data.getString("openContent")

        // Each array entry is appended to the existing list rather than replacing it, so an object
        // that already holds two ids keeps them ahead of the newly parsed ones.
        if (data.has("toUserIds")) {
            val jsonArray = data.getJSONArray("toUserIds");
            val length = jsonArray.length();
            for (i in 0 until length) {
                val uid = jsonArray.getString(i)
                toUserIds.add(uid)
            }
        }
    }

    protected override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("redId", redId)
        data.put("sendUserId", sendUserId)
        data.put("openUserId", openUserId)
        data.put("content", content)
        data.put("sendContent", sendContent)
        data.put("openContent", openContent)
        // An empty list leaves out the key entirely, and parsing such data skips the array branch,
        // so toUserIds stays empty.
        if (toUserIds.isNotEmpty()) {
            val array = JSONArray();
            for (toUserId in toUserIds) {
                array.put(toUserId)
            }
            data.put("toUserIds", array);
        }
        return data
    }
}
