/*
 * Saves a club-message time in FlagStore's DataStore under clubMsgLastTimeKey, replacing any
 * earlier value, with the edit run on the IO dispatcher.
 */
package app.flags

import androidx.datastore.preferences.core.edit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveClubMsgLastTime @Inject constructor(private val flagUtils: FlagStore) {
    suspend operator fun invoke(time: Long) {
        withContext(Dispatchers.IO) {
            flagUtils.dataStore.edit { preferences ->
                preferences[FlagStore.clubMsgLastTimeKey] = time
            }
        }
    }
}
