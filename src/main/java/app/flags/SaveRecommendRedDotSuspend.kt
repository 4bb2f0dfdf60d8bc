/*
 * Clears the recommend-friend red dot flag in one DataStore edit and returns the resulting
 * preferences.
 */
package app.flags

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun FlagStore.SaveRecommendRedDotSuspend(): Preferences {
    return dataStore.edit {
        it.SaveRecommendRedDotWriter()
    }
}
