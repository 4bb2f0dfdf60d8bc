/*
 * Carries a diary id plus a user's id and avtar string as an attachment. Keys are read only when
 * present, so absent ones stay 0 or empty.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

// 日记@用户
class DiaryAtUserMessage : CustomAttachment(CustomAttachmentType.DiaryAtUserMessage) {

    var diaryId = 0

    var userId = 0
    var avtar = ""

    override fun parseData(data: JSONObject) {
        if (data.has("userId")) this.userId = data.getInt("userId")
        if (data.has("avtar")) this.avtar = data.getString("avtar")
        // getInt throws JSONException if userId or diaryId is present but can't be converted to an
        // int.
        if (data.has("diaryId")) this.diaryId = data.getInt("diaryId")
    }

    override fun packData(): JSONObject {
        val obj = JSONObject()
        obj.put("userId", userId)
        obj.put("avtar", avtar)
        obj.put("diaryId", diaryId)
        return obj
    }
}
