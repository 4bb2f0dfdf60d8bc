/*
 * Loads one club's create-club info, which is saved as JSON under a key ending in the club id, and
 * parses it with FlagStore's Gson.
 */
package app.flags

import androidx.datastore.preferences.core.stringPreferencesKey
import app.club.CreateClubInfo
import kotlinx.coroutines.flow.first

/**
 * 创建俱乐部信息读取器。
 *
 * 读取已保存的创建俱乐部信息。
 *
 * @param clubId 拼接在键名后的 id
 */
class CreateClubInfoReader(
    private val flags: FlagStore,
    private val clubId: Int
) {

    /**
     * 读取创建俱乐部信息。
     *
     * @return 创建俱乐部信息，未存储或解析失败时返回 null
     */
    suspend fun read(): CreateClubInfo? {
        // For clubId 7 the key is create_club_info_7.
        val key = stringPreferencesKey("${FlagStore.createClubInfoKey}_$clubId")
        val json = flags.dataStore.data.first()[key]
        return try {
            // Gson returns null for a missing entry, and malformed JSON throws and is turned into
            // null below.
            flags.gson.fromJson(json, CreateClubInfo::class.java)
        } catch (_: Exception) {
            null
        }
    }
}
