/*
 * Carries a red packet title and its id as a custom attachment. The two values are parsed from
 * JSON and packed back into it.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class GiftRedPacketMessage : CustomAttachment(CustomAttachmentType.GiftRedPacket) {

    var redPacketTitle = ""

    var redPackId = ""

    override fun parseData(data: JSONObject) {
        if (data.has("redPacketTitle")) {
            redPacketTitle = data.getString("redPacketTitle")
        }
        // The key is "redpackId" with a lowercase p while the field is redPackId; packData uses
        // the same key, so the value round-trips.
        if (data.has("redpackId")) {
            redPackId = data.getString("redpackId")
        }
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json.put("redPacketTitle", redPacketTitle)
        json.put("redpackId", redPackId)
        return json
    }
}
