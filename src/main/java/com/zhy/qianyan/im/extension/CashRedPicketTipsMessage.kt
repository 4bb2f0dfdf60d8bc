/*
 * Custom attachment of type OpenCashRedMessage that carries sender and opener ids, a red-packet
 * id, three texts and a list of user ids. parseData fills the fields from JSON and packData writes
 * them back, turning the id list into a JSON array.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONArray
import org.json.JSONObject

class CashRedPicketTipsMessage: CustomAttachment(CustomAttachmentType.OpenCashRedMessage) {
    var openUserId = 0
    var sendUserId = 0
    var redId = ""
    var content = ""
    var toUserIds = arrayListOf<String>()
    var sendContent = ""
    var openContent = ""
    /**
     * Scalar keys are optional and keep their defaults when absent; an uncoercible value throws
     * JSONException.
     */
    override fun parseData(data: JSONObject) {
        if (data.has("openUserId")) {
            openUserId = data.getInt("openUserId")
        }
        if (data.has("sendUserId")) {
            sendUserId = data.getInt("sendUserId")
        }
        if (data.has("redId")) {
            redId = data.getString("redId")
        }
        if (data.has("content")) {
            content = data.getString("content")
        }
        if (data.has("sendContent")) {
            sendContent = data.getString("sendContent")
        }
        if (data.has("openContent")) {
            openContent = data.getString("openContent")
        }


        if (data.has("toUserIds")) {
            val ids = data.getJSONArray("toUserIds")
            // Appends to the existing list instead of replacing it, so parsing twice into one
            // instance repeats every id; e.g. ["a","b"] parsed twice gives four entries.
            for (i in 0 until ids.length()) {
                toUserIds.add(ids.getString(i))
            }
        }
    }

    override fun packData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("openUserId", openUserId)
        jsonObject.put("sendUserId", sendUserId)
        jsonObject.put("redId", redId)
        jsonObject.put("content", content)
        jsonObject.put("sendContent", sendContent)
        jsonObject.put("openContent", openContent)
        // An empty list omits the key entirely; parsing that output then skips the branch and
        // leaves the list empty, so the round trip still holds.
        if (toUserIds.isNotEmpty()) {
            val arr = JSONArray()
            for (id in toUserIds) {
                arr.put(id)
            }
            jsonObject.put("toUserIds", arr)
        }
        return jsonObject
    }
}
