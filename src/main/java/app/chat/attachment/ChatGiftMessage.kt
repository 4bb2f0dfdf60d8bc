/*
 * Describes a gift sent in chat: the sender, a receiver list kept as one string, a count and the
 * gift images. buildData always writes all seven keys, while fillFromJson reads six of them
 * unconditionally and reads dynamicImg only when it is present.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * {
 * "sendUserId":1,
 * "sendUserAvatar":"http://xxxxx",
 * "receiveUsers":"张三,李四..",
 * "giftNum":1,
 * "giftImg":"xxxxx",
 * "giftName":"XXXX"
 * "dynamicImg":"cover/q/dynamic/vip/send.svga"
 * }
 */
class ChatGiftMessage : BaseAttachment(AttachmentType.ChatGift) {

    var sendUserId: Int = 0
    var sendUserAvatar = ""
    /**
     * Receivers travel as one text value, not as a JSON array, so any separator inside it is
     * passed through as is.
     */
    var receiveUsers = ""
    var giftNum = 0
    var giftImg = ""
    var giftName = ""
    var dynamicImg = ""

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("sendUserId", sendUserId)
            it.put("sendUserAvatar", sendUserAvatar)
            it.put("receiveUsers", receiveUsers)
            it.put("giftNum", giftNum)
            it.put("giftImg", giftImg)
            it.put("giftName", giftName)
            it.put("dynamicImg", dynamicImg)
        }

    }

    override fun fillFromJson(json: JSONObject) {
        sendUserId = json.optInt("sendUserId")
        sendUserAvatar = json.optString("sendUserAvatar")
        receiveUsers = json.optString("receiveUsers")
        giftNum = json.optInt("giftNum")
        this.giftImg = json.optString("giftImg")
        giftName = json.optString("giftName")
        // The has guard means a payload without dynamicImg leaves the field's current value (empty
        // by default) instead of overwriting it. A present key, even one holding an empty string,
        // does replace it.
        if(json.has("dynamicImg")){
            dynamicImg = json.optString("dynamicImg")
        }
    }
}
