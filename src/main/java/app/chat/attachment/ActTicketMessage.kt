/*
 * Carries a limited-time coupon attachment. buildData writes the three fields under snake_case
 * keys and fillFromJson reads them back under the same keys, so a value built on one side
 * round-trips through the other.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * 限时福利券消息
 * {
 * total_num:4294967297
 * popup_img:"http://xxxxxxxxx"
 * expire_time:120000
 * }
 */
class ActTicketMessage: BaseAttachment(AttachmentType.ActTicketMessage){

    @JvmField
    var totalNum = 0
    @JvmField
    var popupImg = ""
    /**
     * Read and written as a Long, so values beyond the Int range survive the round trip.
     */
    @JvmField
    var expireTime = 0L

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("total_num",totalNum)
            it.put("popup_img",popupImg)
            it.put("expire_time",expireTime)
        }
    }

    /**
     * Missing keys leave the org.json fallbacks: optInt and optLong give 0, and optString gives an
     * empty string.
     */
    override fun fillFromJson(json: JSONObject) {
        totalNum = json.optInt("total_num")
        popupImg = json.optString("popup_img")
        expireTime = json.optLong("expire_time")
    }
}
