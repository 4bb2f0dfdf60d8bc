/*
 * Notifies that a user mentioned the reader in a diary, carrying that user's id, avatar and the
 * diary id. buildData writes the same three keys that fillFromJson reads.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * @描述: 用户在日记中提到了“你”
 * { userId:1 , avtar:"http://xxxxx" ,diaryId:111}
 */
class DiaryAtUserMessage : BaseAttachment(AttachmentType.DiaryAtUserMessage){

    var userId = 0
    var diaryId = 0
    /**
     * Serialized under the key "avtar" in both directions, so the peer must use that exact key.
     */
    var avtar = ""

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("userId",userId)
            it.put("avtar",avtar)
            it.put("diaryId",diaryId)
        }
    }

    override fun fillFromJson(json: JSONObject) {
        userId = json.optInt("userId")
        avtar = json.optString("avtar")
        diaryId = json.optInt("diaryId")
    }
}
