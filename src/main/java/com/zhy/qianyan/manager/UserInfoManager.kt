/*
 * Keeps the signed-in user's profile in memory and the raw profile JSON in preferences under the
 * key UserInfo. setUserInfo parses the string into the fields and then stores the string
 * unchanged. clearUserInfo resets both and calls AppToken.clear.
 */
package com.zhy.qianyan.manager

import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.StringUtils

import org.json.JSONException
import org.json.JSONObject

object UserInfoManager {
    var userId = 0
    var nickname: String = ""
    var avatar: String = ""
    var lvl = 0
    var vip = 0
    var sex = 0

    var clubId = 0

    /**
     * Keys missing from the JSON keep their previous values, and if parsing throws, fields read
     * before the failing key keep their new values. The string is saved even when it is not valid
     * JSON.
     */
    fun setUserInfo(userModel: String) {
        try {
            val jsonObject = JSONObject(userModel)
            if (jsonObject.has("user_id")) {
                userId = jsonObject.getInt("user_id")
            }
            if (jsonObject.has("nickname")) {
                nickname = jsonObject.getString("nickname")
            }
            // The avatar is read from the key avtar.
            if (jsonObject.has("avtar")) {
                avatar = jsonObject.getString("avtar")
            }
            if (jsonObject.has("lvl")) {
                lvl = jsonObject.getInt("lvl")
            }
            if (jsonObject.has("vip")) {
                vip = jsonObject.getInt("vip")
            }
            if (jsonObject.has("sex")) {
                sex = jsonObject.getInt("sex")
            }

            getClubId(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        saveUserInfo(userModel)
    }

    private fun getClubId(jsonObject: JSONObject) {
        try {
            if (jsonObject.has("club")) {
                // A nested club object is read back as its JSON text and then parsed again, so
                // {"club":{"club_id":7}} sets clubId to 7. A missing or empty club leaves clubId
                // unchanged.
                val club = jsonObject.getString("club")
                if (StringUtils.isEmpty(club)) {
                    return
                }
                //club object
                val clubJson = JSONObject(club)
                if (clubJson.has("club_id") ) {
                    clubId = clubJson.getInt("club_id")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun saveUserInfo(userModel: String) {
        SPUtils.put(MainApplication.mContext, "UserInfo", userModel)
    }

    fun clearUserInfo() {
        AppToken.clear()
        // The stored string is set to empty rather than removed.
        SPUtils.put(MainApplication.mContext, "UserInfo", "")

        userId = 0
        nickname = ""
        avatar = ""
        lvl = 0
        vip = 0
        sex = 0
        clubId = 0
    }
}
