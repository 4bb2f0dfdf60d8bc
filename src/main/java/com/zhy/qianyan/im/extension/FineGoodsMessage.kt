/*
 * Carries a goods item's id, shopId, title and imageUrl as an attachment. parseData keeps the
 * defaults for absent keys, and packData always writes all four.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class FineGoodsMessage : CustomAttachment(CustomAttachmentType.FineGoods) {
    var id = 0
    var shopId = 0
    var title = ""
    var imageUrl = ""

    override fun parseData(data: JSONObject) {
        if (data.has("id")) this.id = data.getInt("id")
        if (data.has("shopId")) this.shopId = data.getInt("shopId")
        if (data.has("title")) this.title = data.getString("title")
        if (data.has("imageUrl")) this.imageUrl = data.getString("imageUrl")
    }

    /**
     * Because every field is written, a received message that lacked imageUrl repacks with an
     * empty string.
     */
    override fun packData(): JSONObject {
        val obj = JSONObject()
        obj.put("id", id)
        obj.put("shopId", shopId)
        obj.put("title", title)
        obj.put("imageUrl", imageUrl)
        return obj
    }

}
