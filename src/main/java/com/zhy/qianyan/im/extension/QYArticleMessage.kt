/*
 * Carries a corpus id, title, image URL, price and creator id as a custom attachment of the corpus
 * type. The values are copied from and into JSON under matching keys.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class QYArticleMessage : CustomAttachment(CustomAttachmentType.CorpusMessage) {
    var corpusId = 0
    var title = ""
    var imageUrl = ""
    var price = 0
    var createUserId = 0
    override fun parseData(data: JSONObject) {
        if (data.has("corpusId")) corpusId = data.getInt("corpusId")
        if (data.has("title")) title = data.getString("title")
        if (data.has("imageUrl")) imageUrl = data.getString("imageUrl")
        if (data.has("price")) price = data.getInt("price")
        // The JSON key is "createUserid" with a lowercase id; packData writes the same spelling,
        // so changing only one side would lose the value.
        if (data.has("createUserid")) createUserId = data.getInt("createUserid")
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json.put("corpusId", corpusId)
        json.put("title", title)
        json.put("imageUrl", imageUrl)
        json.put("price", price)
        json.put("createUserid", createUserId)
        return json
    }
}
