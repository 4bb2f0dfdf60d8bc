/*
 * Carries a topic reference for the TopicMessage attachment type. parseData reads topicId, title
 * and imageUrl when they are present, and packData writes all three, so an unset field goes out as
 * 0 or an empty string.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class QYTopicMessage : CustomAttachment(CustomAttachmentType.TopicMessage) {

    var topicId = 0
    var title = ""
    var imageUrl = ""

    override fun parseData(data: JSONObject) {
        if (data.has("topicId")) {
            topicId = data.getInt("topicId")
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
        data.put("topicId", topicId)
        data.put("title", title)
        data.put("imageUrl", imageUrl)
        return data
    }
}
