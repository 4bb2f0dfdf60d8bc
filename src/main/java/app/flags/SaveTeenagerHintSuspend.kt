/*
 * Applies the teenager-mode hint write in one DataStore edit and returns the preferences as saved.
 */
package app.flags

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun FlagStore.SaveTeenagerHintSuspend(): Preferences {
    return dataStore.edit {
        it.SaveTeenagerHintWriter()
    }
}
