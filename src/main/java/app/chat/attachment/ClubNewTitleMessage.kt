/*
 * Serializes a chat attachment that carries msgType, extParam, content and an optional list of
 * recipient ids to and from JSON, and buildData and fillFromJson use the same keys.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONArray
import org.json.JSONObject

class ClubNewTitleMessage : BaseAttachment(AttachmentType.GetClubNewTitleMessage) {

    var msgType = 0
    var extParam: String = ""
    var content: String = ""
    val toUserIds = arrayListOf<String>()

    override fun buildData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("msgType", msgType)
        jsonObject.put("extParam", extParam)
        jsonObject.put("content", content)

        // The toUserIds key is written only when the list has entries, so an empty list
        // round-trips as an absent key.
        if (toUserIds.isNotEmpty()) {
            val jsonArray = JSONArray()
            toUserIds.forEach {
                jsonArray.put(it)
            }
            jsonObject.put("toUserIds", jsonArray)
        }


        return jsonObject
    }

    override fun fillFromJson(data: JSONObject) {
        msgType = data.optInt("msgType")
        extParam = data.optString("extParam")
        content = data.optString("content")
        // A missing toUserIds key skips this block; otherwise each array element is appended, as a
        // string, to the list that already exists.
        data.optJSONArray("toUserIds")?.let { jsonArray ->
            for (index in 0 until jsonArray.length()) {
                toUserIds.add(jsonArray.optString(index))
            }
        }
    }
}
