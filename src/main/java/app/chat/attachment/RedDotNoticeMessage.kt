/*
 * Tells the client to show a red-dot badge, giving a position name, a display style number and a
 * value under the keys position, show_type and val.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * 红点提示
 * {
 * "position":"diary",
 * "show_type":2,
 * "val":3
 * }
 */
class RedDotNoticeMessage:BaseAttachment(AttachmentType.RedDotNotice){

    var position:String = ""
    var showType:Int = 0
    /**
     * Named value in Kotlin but serialized under the short key val in both directions.
     */
    var value:Int = 0

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("position",position)
            it.put("show_type",showType)
            it.put("val",value)
        }
    }

    /**
     * Missing numbers read as 0, and a missing position reads as an empty string.
     */
    override fun fillFromJson(json: JSONObject) {
        position = json.optString("position")
        showType = json.optInt("show_type")
        value = json.optInt("val")
    }
}
