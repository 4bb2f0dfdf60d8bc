/*
 * Carries a diary reference (diaryId, content, imageUrl) as a custom attachment. parseData copies
 * only the keys the JSON has, and packData always writes all three, sending 0 and empty strings
 * for fields that were never set.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class QYDiaryMessage : CustomAttachment(CustomAttachmentType.DiaryMessage) {

    var diaryId = 0
    var content = ""
    var imageUrl = ""

    override fun parseData(data: JSONObject) {
        if (data.has("diaryId")) {
            diaryId = data.getInt("diaryId")
        }
        if (data.has("content")) {
            content = data.getString("content")
        }
        if (data.has("imageUrl")) {
            imageUrl = data.getString("imageUrl")
        }
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("diaryId", diaryId)
        data.put("content", content)
        data.put("imageUrl", imageUrl)
        return data
    }
}
