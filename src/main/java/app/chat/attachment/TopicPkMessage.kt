/*
 * Describes a topic PK between a red side and a blue side, with ids, titles, a base value and
 * payment settings. buildData writes all nine fields. fillFromJson reads them all and derives the
 * two payment fields when the payload lacks them.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * {
 * "pkId":1,
 * "title":"话题标题",
 * "qbVal":1,
 * "redTitle":"话题标题1",
 * "redId":1,
 * "blueTitle":"话题标题2",
 * "blueId":2
 * "payNewcoinUnit":1,
 * "payNewcoinVal":10
 * }
 */
class TopicPkMessage : BaseAttachment(AttachmentType.TopicPkMessage) {

    var pkId: Int = 0
    var title: String = ""
    var qbVal: Int = 0
    var redTitle: String = ""
    var redId: Int = 0
    var blueTitle: String = ""
    var blueId: Int = 0
    /**
     * Starts at 1 in a fresh instance, but fillFromJson sets it to 2 when the key is absent, so a
     * parsed message without the key differs from a new one.
     */
    var payNewcoinUnit: Int = 1
    var payNewcoinVal: Double = 0.0


    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("pkId", pkId)
            it.put("title", title)
            it.put("qbVal", qbVal)
            it.put("redTitle", redTitle)
            it.put("redId", redId)
            it.put("blueTitle", blueTitle)
            it.put("blueId", blueId)
            it.put("payNewcoinUnit", payNewcoinUnit)
            it.put("payNewcoinVal", payNewcoinVal)
        }
    }

    override fun fillFromJson(json: JSONObject) {
        pkId = json.optInt("pkId")
        title = json.optString("title")
        qbVal = json.optInt("qbVal")
        redTitle = json.optString("redTitle")
        redId = json.optInt("redId")
        blueTitle = json.optString("blueTitle")
        blueId = json.optInt("blueId")
        //缺少字段时使用默认值
        payNewcoinUnit = if (json.has("payNewcoinUnit")) json.optInt("payNewcoinUnit") else 2
        // has is checked so that missing keys get chosen defaults instead of optInt's 0.
        // payNewcoinUnit becomes 2, and payNewcoinVal becomes qbVal times 100; for example, qbVal
        // 3 gives 300.0. This relies on qbVal being read earlier in the method.
        payNewcoinVal = if (json.has("payNewcoinVal")) json.optDouble("payNewcoinVal") else (qbVal * 100.0)
    }
}
