/*
 * Stores the given text as the diary default content in FlagStore's DataStore, overwriting the
 * previous value, on the IO dispatcher.
 */
package app.flags

import androidx.datastore.preferences.core.edit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveDiaryDefaultContent @Inject constructor(private val flagUtils: FlagStore) {
    suspend operator fun invoke(diary: String) {
        withContext(Dispatchers.IO) {
            flagUtils.dataStore.edit { settings ->
                settings[FlagStore.diaryDefaultContentKey] = diary
            }
        }
    }
}
