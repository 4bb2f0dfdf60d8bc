/*
 * Custom attachment of type ActTicketMessage that carries a count, an image value and an expiry
 * value to and from JSON.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class ActTicketMessage: CustomAttachment(CustomAttachmentType.ActTicketMessage) {
    var total_num = 0
    var popup_img = ""
    var expire_time = 0L
    /**
     * Absent keys keep the current values (0, "", 0L); a present value that can't be coerced to
     * the field's type makes the getter throw JSONException.
     */
    override fun parseData(data: JSONObject) {
        if (data.has("total_num")) {
            total_num = data.getInt("total_num")
        }
        if (data.has("popup_img")) {
            popup_img = data.getString("popup_img")
        }
        if (data.has("expire_time")) {
            expire_time = data.getLong("expire_time")
        }
    }

    /**
     * Writes all three keys every time, so parsing this output restores the same values.
     */
    override fun packData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("total_num", total_num)
        jsonObject.put("popup_img", popup_img)
        jsonObject.put("expire_time", expire_time)
        return jsonObject
    }
}
