/*
 * Wraps a book reference (bookId, title, imageUrl) for the ScrapMessage attachment type. parseData
 * reads whichever of these keys the JSON has, and packData writes all three, defaults included.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class QYScrapMessage : CustomAttachment(CustomAttachmentType.ScrapMessage) {

    var bookId = 0
    var title = ""
    var imageUrl = ""

    override fun parseData(data: JSONObject) {
        if (data.has("bookId")) {
            bookId = data.getInt("bookId")
        }
        if (data.has("title")) {
            title = data.getString("title")
        }
        if (data.has("imageUrl")) {
            imageUrl = data.getString("imageUrl")
        }
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("bookId", bookId)
        data.put("title", title)
        data.put("imageUrl", imageUrl)
        return data
    }
}
