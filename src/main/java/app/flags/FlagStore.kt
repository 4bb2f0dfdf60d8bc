/*
 * Holds the app's saved flags: a Preferences DataStore and a Gson instance that the reader classes
 * share, plus companion keys that name each entry. Readers take one snapshot with data.first() and
 * supply their own defaults, and writers go through dataStore.edit. The account-scoped candy flags
 * are kept out of DataStore, in MMKV's default instance, under keys that end in the account id.
 * Some keys are typed Preferences keys. Others are plain names that callers turn into keys, as
 * CreateClubInfoReader does by appending a club id.
 */
package app.flags

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.tencent.mmkv.MMKV

class FlagStore(
    val dataStore: DataStore<Preferences>,
    val gson: Gson
) {

    /**
     * Each key's name string is what gets saved, so renaming a key leaves values saved under the
     * old name unreadable.
     */
    companion object {
        val informationAgreeKey = booleanPreferencesKey("information_agree")
        val agreementVersionKey = intPreferencesKey("agreement_version")
        val diaryDefaultContentKey = stringPreferencesKey("diary_default_content")
        val diaryDefaultContentIdKey = intPreferencesKey("diary_default_content_id")
        val diaryGuideStateKey = booleanPreferencesKey("diary_guide_state")
        val diaryDeleteVoiceReminderKey =
            booleanPreferencesKey("diary_delete_voice_reminder")
        private val clubFocusRecommendDateKey = stringPreferencesKey("club_focus_recommend_date")
        val clubMsgLastTimeKey = longPreferencesKey("club_msg_last_time")
        val favoriteArticleTipKey = booleanPreferencesKey("favorite_article_tip")
        val recommendFriendRedDotKey = booleanPreferencesKey("recommend_friend_red_dot")
        val gestureUnlockSwitchKey = booleanPreferencesKey("gesture_unlock_switch")
        val gestureUnlockPasswordKey = stringPreferencesKey("gesture_unlock_password")
        val gestureUnlockPasswordSha256Key =
            stringPreferencesKey("gesture_unlock_password_sha256")
        val homePageGuideStateKey = booleanPreferencesKey("home_page_guide_state")
        val userStayKey = longPreferencesKey("user_stay")
        val userTodaySignedKey = stringPreferencesKey("user_today_signed")
        val signUserTypeKey = stringPreferencesKey("sign_user_type")
        val novicePackShowedKey = longPreferencesKey("novice_pack_showed")
        val cdnImgDomainKey = stringPreferencesKey("cdn_img_domain")
        val chatRoomNoticeKey = booleanPreferencesKey("chat_room_notice")
        val personalNormalFirstKey = booleanPreferencesKey("personal_normal_first")

        /**
         * These const names are bare strings, not typed keys, so callers must build a key from
         * them, for example by using one as a prefix.
         */
        const val themeJsonKey = "theme_json"
        const val updateCustomKey = "update_custom"
        const val updateDailyKey = "update_daily"
        const val updateOnceKey = "update_once"
        const val lastRemindAuthenticationDateKey =
            "last_remind_authentication_date"
        const val authenticationNoMoreHintKey = "authentication_no_more_hint"
        val lastRemindTeenagerModeKey = booleanPreferencesKey("last_remind_teenagermode")
        const val createClubInfoKey = "create_club_info"

        /**
         * For accountId 42 this reads account_candy_check_state_42 and returns true while nothing
         * is stored there.
         */
        fun accountCandyCheckState(accountId: Int): Boolean =
            MMKV.defaultMMKV().decodeBool("account_candy_check_state_$accountId", true)

        fun accountCandyHint(accountId: Int): Boolean =
            MMKV.defaultMMKV().decodeBool("account_candy_hint_$accountId", false)

        fun setAccountCandyCheckState(accountId: Int, enable: Boolean) {
            MMKV.defaultMMKV().encode("account_candy_check_state_$accountId", enable)
        }

        /**
         * This only writes true, and nothing shown here sets the hint back to false.
         */
        fun setAccountCandyHint(accountId: Int) {
            MMKV.defaultMMKV().encode("account_candy_hint_$accountId", true)
        }

        val isTeenagerModeKey = booleanPreferencesKey("is_teenager_mode")
    }

    /** Marks personal_normal_first (a new user came through the invite-code step); InformationAgreeResetter clears it. */
    suspend fun flowChange(value: Boolean) {
        // edit applies the change atomically and suspends until it is saved.
        dataStore.edit { it[personalNormalFirstKey] = value }
    }

    /**
     * Reads on the IO dispatcher. A missing or empty value becomes the fixed default text, so this
     * never actually returns null despite its nullable type.
     */
    suspend fun loadDataOnIo(): String? = withContext(Dispatchers.IO) {
        dataStore.data.first()[diaryDefaultContentKey].orEmpty().ifEmpty{"今天，你过的好吗？"}
    }
}
