/*
 * Carries a topic PK challenge as a TopicPkMessage attachment: packData writes the PK id, title,
 * coin stake and the red and blue sides' titles and participant ids into JSON, and parseData reads
 * them back.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class TopicPkMessage : CustomAttachment(CustomAttachmentType.TopicPkMessage) {

    var pkId : Int = 0
    var title : String = ""// pk标题
    var qbVal : Int = 0//参与pk的钱币
    var redTitle : String = ""// 红方标题
    var redId : Int = 0//红方参与者id
    var blueTitle : String = ""//蓝方标题
    var blueId : Int =0//蓝方参与者id

    /**
     * Every key is optional, and a missing one leaves its field unchanged, so an empty object
     * yields zeros and empty strings.
     */
    protected override fun parseData(data: JSONObject) {
        if (data.has("pkId")) pkId = data.getInt("pkId")
        if (data.has("title")) title = data.getString("title")
        if (data.has("qbVal")) qbVal = data.getInt("qbVal")
        if (data.has("redTitle")) redTitle = data.getString("redTitle")
        if (data.has("redId")) redId = data.getInt("redId")
        if (data.has("blueTitle")) blueTitle = data.getString("blueTitle")
        if (data.has("blueId")) blueId = data.getInt("blueId")
    }

    protected override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("pkId", pkId)
        data.put("title", title)
        data.put("qbVal", qbVal)
        data.put("redTitle", redTitle)
        data.put("redId", redId)
        data.put("blueTitle", blueTitle)
        data.put("blueId", blueId)
        return data;
    }
}
