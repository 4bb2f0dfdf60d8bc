/*
 * Notifies that a user was removed from the microphone in a group, carrying the user's id and name
 * and the group id. buildData and fillFromJson use the same three keys.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * 踢人下麦
 * {
 * "userId":1,
 * "userName":"张三",
 * "groupId":"111"
 * }
 */
class RemoveMicrophoneMessage : BaseAttachment(AttachmentType.RemoveMicrophoneMessage) {

    var userId: Int = 0
    var userName: String = ""
    /**
     * The group id is text, while userId is an integer.
     */
    var groupId: String = ""

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("userId", userId)
            it.put("userName", userName)
            it.put("groupId", groupId)
        }
    }

    /**
     * Absent keys give 0 or an empty string.
     */
    override fun fillFromJson(json: JSONObject) {
        userId = json.optInt("userId")
        userName = json.optString("userName")
        groupId = json.optString("groupId")
    }
}
