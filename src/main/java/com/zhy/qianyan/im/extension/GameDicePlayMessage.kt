/*
 * Carries a dice id and a rule string as a custom attachment; parseData reads both from JSON, and
 * packData writes them back under the same keys, "dice_id" and "rule".
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class GameDicePlayMessage : CustomAttachment(CustomAttachmentType.GameDicePlayMessage) {

    var diceId = 0

    var rule = ""

    override fun parseData(data: JSONObject) {
        if (data.has("dice_id")) {
            diceId = data.getInt("dice_id")
        }
        if (data.has("rule")) {
            rule = data.getString("rule")
        }
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json.put("dice_id", diceId)
        json.put("rule", rule)
        return json
    }
}
