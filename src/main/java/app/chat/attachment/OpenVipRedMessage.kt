/*
 * Reports a VIP red packet being opened, with the same shape as the cash variant except that redId
 * is an integer. The scalar fields always round-trip; toUserIds is written as an array only when
 * non-empty and is read back as strings appended to the list.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONArray
import org.json.JSONObject

/**
 * 开启VIP红包
 * {
 * "redId":24142,
 * "sendUserId":6,
 * "openUserId":1,
 * "content":"fff恭喜您从主播6获得VIP",
 * "sendContent":"恭喜您成功发出10.0个VIP"
 * "openContent":"恭喜您成功从主播xxx获得VIP"
 * "toUserIds":[1,2,3]
 * }
 */
class OpenVipRedMessage : BaseAttachment(AttachmentType.OpenVipRedMessage) {

    /**
     * Read with optInt, so a non-numeric id in the payload reads as 0.
     */
    var redId = 0
    var sendUserId = 0
    var openUserId = 0
    var content = ""
    var sendContent = ""
    var openContent = ""
    val toUserIds = arrayListOf<String>()

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("redId", redId)
            it.put("sendUserId", sendUserId)
            it.put("openUserId", openUserId)
            it.put("content", content)
            it.put("sendContent", sendContent)
            it.put("openContent", openContent)
            // No toUserIds key is written for an empty list, and reading such a payload leaves the
            // list unchanged.
            if (toUserIds.isNotEmpty()) {
                it.put("toUserIds", JSONArray().also { array ->
                    toUserIds.forEach { id ->
                        array.put(id)
                    }
                })
            }
        }
    }

    override fun fillFromJson(json: JSONObject) {
        redId = json.optInt("redId")
        sendUserId = json.optInt("sendUserId")
        openUserId = json.optInt("openUserId")
        content = json.optString("content")
        sendContent = json.optString("sendContent")
        openContent = json.optString("openContent")
        // Null when the key is absent or is not an array, and in that case nothing is added.
        val jsonArr = json.optJSONArray("toUserIds")
        jsonArr?.let { a ->
            val size = a.length()
            for (i in 0 until size) {
                // Numbers become strings, so 7 is stored as "7". The list is appended to rather
                // than reset, so calling fillFromJson twice on one instance adds each id twice.
                val id = a.optString(i)
                toUserIds.add(id)
            }
        }
    }
}
