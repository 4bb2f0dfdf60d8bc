/*
 * Carries a club gift notice as a custom attachment: gift type, sender avatar, sex code, gift
 * text, gift icon and a targetId string. parseData fills each field whose key is present, and
 * packData writes all six back under the same keys.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

// 俱乐部礼物消息
class QYClubGiftSendMessage : CustomAttachment(CustomAttachmentType.QYClubGiftSend) {

    var giftType = ""

    // 头像
    var avatar = ""

    // 性别
    var sex = 0

    // 礼物内容
    var content = ""

    var giftIcon = ""

    var targetId = ""

    override fun parseData(data: JSONObject) {
        // The gift type travels under the plain key "type".
        if (data.has("type")) {
            giftType = data.getString("type")
        }
        // The avatar is read from the key "avtar", and packData writes that same key, so the two
        // must stay matched.
        if (data.has("avtar")) {
            avatar = data.getString("avtar")
        }
        if (data.has("sex")) {
            sex = data.getInt("sex")
        }
        if (data.has("content")) {
            content = data.getString("content")
        }
        if (data.has("giftIcon")) {
            giftIcon = data.getString("giftIcon")
        }
        if (data.has("targetId")) {
            targetId = data.getString("targetId")
        }
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json.put("type", giftType)
        json.put("avtar", avatar)
        json.put("sex", sex)
        json.put("content", content)
        json.put("giftIcon", giftIcon)
        json.put("targetId", targetId)
        return json
    }
}
