/*
 * Suspends for the current DataStore snapshot once and returns the string stored under key, or ""
 * when absent.
 */
package app.flags

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class FlagStringReader(private val store: FlagStore, private val key: String) {
    suspend fun read(): String {
        val prefs = store.dataStore.data.first()
        return prefs[stringPreferencesKey(key)] ?: ""
    }
}
