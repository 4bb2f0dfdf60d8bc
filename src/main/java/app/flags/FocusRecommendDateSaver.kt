/*
 * Stores key as a string preference named with type as its suffix, so type 3 writes
 * user_focus_recommend_date_3 and leaves other types untouched.
 */
package app.flags

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

internal class FocusRecommendDateSaver(
    private val repository: FlagStore,
    private val type: Int,
    private val key: String
) {

    suspend fun invoke() = repository.dataStore.edit {
        it[stringPreferencesKey("user_focus_recommend_date_$type")] = key
    }
}
