/*
 * Reports a user's microphone state in a group, with a status code, user id, group id and user
 * type, under the same keys in both directions.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/*{
    "status": 1,
    "userId": "UserID",
    "groupId": "GroupId",
    "userType": 3
    }*/
class UserMicrophoneMessage : BaseAttachment(AttachmentType.UserMicrophoneMessage) {

    var status = 0
    /**
     * userId is text here, unlike the integer user ids in the other attachments.
     */
    var userId = ""
    var groupId = ""
    /**
     * Set to 3 on a new instance, but fillFromJson replaces it with 0 when userType is missing,
     * because optInt is called without a fallback.
     */
    var userType = 3

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("userId", userId)
            it.put("groupId", groupId)
            it.put("status", status)
            it.put("userType", userType)
        }
    }

    override fun fillFromJson(json: JSONObject) {
        userId = json.optString("userId")
        groupId = json.optString("groupId")
        status = json.optInt("status")
        userType = json.optInt("userType")
    }
}
