/*
 * Writes the teenager-mode flag into the FlagStore DataStore in one edit and returns the
 * preferences after that edit.
 */
package app.flags

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class TeenagerModeSaver(
    private val flagUtils: FlagStore,
    private val isTeenagerMode: Boolean,
) {
    suspend fun save(): Preferences {
        return flagUtils.dataStore.edit {
            it[FlagStore.isTeenagerModeKey] = isTeenagerMode
        }
    }
}
