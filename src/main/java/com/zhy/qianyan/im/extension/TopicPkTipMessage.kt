/*
 * Wraps a single tip string as a TopicPkTipMessage attachment, packed under the key "tip" and
 * restored only when that key is present.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class TopicPkTipMessage : CustomAttachment(CustomAttachmentType.TopicPkTipMessage) {

    var tip : String = ""

    protected override fun parseData(data: JSONObject) {
        if (data.has("tip")) tip = data.getString("tip")
    }

    protected override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("tip", tip)
        return data;
    }
}
