/*
 * Announces a VIP red packet being sent, with the packet id, sender, number of shares, a state
 * code and a text. Unlike the cash variant, redId is an integer and there is no amount field.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * 发送VIP红包
 * {
 * "redId":24142,
 * "sendUserId":6,
 * "totalNum":20,
 * "redState":1,
 * "content":"抢到请刷新红包列表，领取VIP！"
 * }
 */
class SendVipRedMessage : BaseAttachment(AttachmentType.SendVipRedMessage) {

    /**
     * Read with optInt, so a non-numeric id in the payload reads as 0.
     */
    var redId = 0
    var sendUserId = 0
    var totalNum = 0
    var redState = 0
    var content = ""

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("redId", redId)
            it.put("sendUserId", sendUserId)
            it.put("totalNum", totalNum)
            it.put("redState", redState)
            it.put("content", content)
        }
    }

    /**
     * Each missing key leaves 0 or an empty string.
     */
    override fun fillFromJson(json: JSONObject) {
        redId = json.optInt("redId")
        sendUserId = json.optInt("sendUserId")
        totalNum = json.optInt("totalNum")
        redState = json.optInt("redState")
        content = json.optString("content")
    }


}
