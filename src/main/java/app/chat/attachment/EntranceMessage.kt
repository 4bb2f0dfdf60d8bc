/*
 * Announces a user entering the group chat, with profile details used for display. The fields
 * round-trip under matching keys, and equality depends on userId alone, so collections treat two
 * entrance notices for the same user as one.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * @描述:
 * {
 *     userId: 12222,
 *     VIP: 0,
 *     avtar: "http://",
 *     dynamicImg: "cover/q/dynamic/send.svga",
 *     nickName: "进群聊天"
 * }
 */
class EntranceMessage : BaseAttachment(AttachmentType.EntranceMessage){

    var userId = 0
    /**
     * Written and read under the upper-case key "VIP"; the lower-case name applies only in Kotlin.
     */
    var vip = 0
    var avtar = ""
    var dynamicImg = ""
    var nickName = ""
    var isStar =0
    var sex =0
    var lvl = 0

    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("userId",userId)
            it.put("VIP", vip)
            it.put("avtar", avtar)
            it.put("dynamicImg", dynamicImg)
            it.put("nickName", nickName)
            it.put("isStar", isStar)
            it.put("sex", sex)
            it.put("lvl",lvl)
        }
    }

    override fun fillFromJson(json: JSONObject) {
        userId = json.optInt("userId")
        vip = json.optInt("VIP")
        avtar = json.optString("avtar")
        dynamicImg = json.optString("dynamicImg")
        nickName = json.optString("nickName")
        isStar = json.optInt("isStar")
        sex = json.optInt("sex")
        lvl = json.optInt("lvl")
    }

    /**
     * Compares only userId and ignores nickname, level and the other fields. A notice with newer
     * profile data therefore still equals an older one for the same user, and a set keeps
     * whichever of them was added first.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is EntranceMessage){
            userId == other.userId
        }else{
            false
        }
    }

    /**
     * Returns userId itself, which stays consistent with equals: equal ids give equal hashes.
     */
    override fun hashCode(): Int {
        return userId
    }
}
