/*
 * Reports a cash red packet being opened: the packet id, sender, opener, three texts and the ids
 * of the users it concerns. buildData always writes the scalar fields and writes toUserIds only
 * when the list is non-empty. fillFromJson reads the scalars and appends any array entries to
 * toUserIds as strings.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONArray
import org.json.JSONObject

/**
 * 开启现金红包
 * {
 * "redId":"355888e7820c54161724892910a25fed",
 * "sendUserId":6,
 * "openUserId":1,
 * "content":"恭喜您从主播6获取了现金红包",
 * "sendContent":"恭喜您成功发出10.0个VIP",
 * "openContent":"恭喜您成功从主播xxx获得VIP",
 * "toUserIds":[1,2,3]
 * }
 */
class OpenCashRedMessage : BaseAttachment(AttachmentType.OpenCashRedMessage) {

    /**
     * A string id, read with optString, so a numeric id in the payload arrives in its text form.
     */
    var redId = ""
    var sendUserId = 0
    var openUserId = 0
    var content = ""
    var sendContent = ""
    var openContent = ""
    /**
     * A val list whose reference never changes; fillFromJson adds to it, and buildData emits it as
     * a JSON array.
     */
    val toUserIds = arrayListOf<String>()

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("openUserId", openUserId)
            it.put("sendUserId", sendUserId)
            it.put("redId", redId)
            it.put("content", content)
            it.put("sendContent", sendContent)
            it.put("openContent", openContent)
            // An empty list produces no toUserIds key at all. The reading side then gets null from
            // optJSONArray and adds nothing, so an empty list stays empty across the round trip.
            if (toUserIds.isNotEmpty()) {
                it.put("toUserIds", JSONArray().also { jsa ->
                    toUserIds.forEach { id ->
                        jsa.put(id)
                    }
                })
            }
        }
    }

    override fun fillFromJson(json: JSONObject) {
        openUserId = json.optInt("openUserId")
        sendUserId = json.optInt("sendUserId")
        redId = json.optString("redId")
        content = json.optString("content")
        sendContent = json.optString("sendContent")
        openContent = json.optString("openContent")
        // optJSONArray gives null when the key is missing or is not an array, and in that case the
        // let skips the loop.
        val jsonArray = json.optJSONArray("toUserIds")
        jsonArray?.let { a ->
            val length = a.length()
            for (i in 0 until length) {
                // optString turns numeric entries into text, so [1,2,3] becomes "1","2","3".
                // Entries are appended to the existing list, which is not cleared first.
                val id = a.optString(i)
                toUserIds.add(id)
            }

        }
    }
}
