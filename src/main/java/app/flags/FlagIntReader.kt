/*
 * Reads the current snapshot once and returns the string under themeJsonKey followed by index
 * (index 3 appends "3"), or "" if absent.
 */
package app.flags

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class FlagIntReader(private val store: FlagStore, private val index: Int) {
    suspend fun read(): String {
        val prefs = store.dataStore.data.first()
        return prefs[stringPreferencesKey(FlagStore.themeJsonKey + index)] ?: ""
    }
}
