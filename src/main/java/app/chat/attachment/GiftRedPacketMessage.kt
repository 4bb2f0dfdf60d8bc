/*
 * Carries a red packet's title and id as a JSON attachment; buildData and fillFromJson use the
 * same two keys, and a missing key reads back as an empty string or 0.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

class GiftRedPacketMessage : BaseAttachment(AttachmentType.GiftRedPacket) {
    var redPacketTitle = ""
    var redpackId: Int = 0

    override fun buildData(): JSONObject {
        return JSONObject().apply {
            put("redPacketTitle", redPacketTitle)
            put("redpackId", redpackId)
        }
    }

    override fun fillFromJson(data: JSONObject) {
        redPacketTitle = data.optString("redPacketTitle")
        redpackId = data.optInt("redpackId")
    }
}
