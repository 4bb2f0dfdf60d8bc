/*
 * Reads once the flag stored for this dateValue's own key; null means it was never written.
 */
package app.flags

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * 关注推荐是否已读
 */
class UserFocusRecommendFlagJob(private val store: FlagStore, private val dateValue: Int) {
    suspend fun run(): Boolean? = store.dataStore.data.first()[booleanPreferencesKey("user_focus_recommend_date_$dateValue")]

}
