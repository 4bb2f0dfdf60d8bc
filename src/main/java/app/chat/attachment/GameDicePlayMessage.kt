/*
 * Carries a dice game round as a dice id and a rule text, serialized under the keys dice_id and
 * rule.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * 骰子游戏
 * {
 *     dice_id:1,
 *     rule:""
 * }
 */
class GameDicePlayMessage:BaseAttachment(AttachmentType.GameDicePlayMessage){
    var diceId = 0
    var rule =""
    /**
     * Neither written by buildData nor read by fillFromJson, so it holds only what local code sets
     * and is not carried when the attachment is sent or parsed.
     */
    var enabled  = false

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("dice_id",diceId)
            it.put("rule",rule)

        }
    }

    override fun fillFromJson(json: JSONObject) {
        diceId = json.optInt("dice_id")
        rule = json.optString("rule")
    }
}
