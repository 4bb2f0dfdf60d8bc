/*
 * Marks an item as shown by writing true to a boolean preference named
 * FlagStore.novicePackShowedKey's name, an underscore, then key.
 */
package app.flags

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

internal class StringFlagSaver(
    private val repository: FlagStore,
    private val key: String
) {

    suspend fun invoke() = repository.dataStore.edit {
        it[booleanPreferencesKey(FlagStore.novicePackShowedKey.name + "_" + key)] = true
    }
}
