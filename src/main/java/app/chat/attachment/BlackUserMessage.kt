/*
 * Holds a blacklist or mute notice with a user id, display text and an expiry value. buildData and
 * fillFromJson use the same camelCase keys, so each field round-trips unchanged.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * 黑名单管理
 * { userId=20, content="被话题主持\"XXX\"禁言,\"YYYY\"后自动解禁", overDueTime=0 }
 */
class BlackUserMessage: BaseAttachment(AttachmentType.BlackUserMessage) {

    var userId = 0
    var content = ""
    var overDueTime:Long = 0

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("userId", userId)
            it.put("content", content)
            it.put("overDueTime", overDueTime)
        }
    }

    /**
     * Absent keys fall back to 0 for the numbers and to an empty string for content, as optInt,
     * optLong and optString do.
     */
    override fun fillFromJson(json: JSONObject) {
        userId = json.optInt("userId")
        content = json.optString("content")
        overDueTime = json.optLong("overDueTime")
    }

}
