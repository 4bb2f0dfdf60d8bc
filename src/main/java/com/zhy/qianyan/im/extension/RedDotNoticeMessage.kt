/*
 * Describes a red-dot notice with a position, a show_type and a count, read from and written to
 * JSON.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class RedDotNoticeMessage: CustomAttachment(CustomAttachmentType.RedDotNotice) {

    var position = ""
    var show_type = 0
    /**
     * Both parseData and packData store count under the JSON key val, not count.
     */
    var count = 0

    override fun parseData(data: JSONObject) {
        if (data.has("position")) {
            position = data.getString("position")
        }
        if (data.has("show_type")) {
            show_type = data.getInt("show_type")
        }
        if (data.has("val")) {
            count = data.getInt("val")
        }
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("position", position)
        data.put("show_type", show_type)
        data.put("val", count)
        return data
    }
}
