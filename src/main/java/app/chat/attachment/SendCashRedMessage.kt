/*
 * Announces a cash red packet being sent: the sender, packet id, number of shares, a state code,
 * the total amount and a display text. The six fields are written and read under identical keys,
 * so values round-trip unchanged.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * {
 *     redId:1
 *     sendUserId:User1
 *     totalNum:10
 *     redState:0
 *     totalAmount:101
 *     content:"发送现金红包"
 * }
 */
class SendCashRedMessage: BaseAttachment(AttachmentType.SendCashRedMessage){

    var sendUserId = 0
    var totalNum = 0
    /**
     * A string, read with optString, so a numeric redId in the payload turns into its text form;
     * for example, 1 becomes "1".
     */
    var redId = ""
    var content  = ""
    var redState = 0
    /**
     * An integer; optInt drops any fraction, so 10.5 in the payload reads as 10.
     */
    var totalAmount = 0

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("content", content)
            it.put("redId", redId)
            it.put("sendUserId", sendUserId)
            it.put("totalNum", totalNum)
            it.put("redState", redState)
            it.put("totalAmount", totalAmount)
        }
    }

    /**
     * Missing keys read as 0 or an empty string, so a bare {} leaves redState at 0.
     */
    override fun fillFromJson(json: JSONObject) {
        content = json.optString("content")
        redId = json.optString("redId")
        sendUserId = json.optInt("sendUserId")
        totalNum = json.optInt("totalNum")
        redState = json.optInt("redState")
        totalAmount = json.optInt("totalAmount")
    }
}
