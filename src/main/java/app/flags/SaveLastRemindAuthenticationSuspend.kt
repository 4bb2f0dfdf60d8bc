/*
 * Stores a date for one photo id in a single DataStore edit and returns the preferences as saved.
 */
package app.flags

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun FlagStore.SaveLastRemindAuthenticationSuspend(storageLocationDbPhotoId: Int, date: Long): Preferences {
    return dataStore.edit {
        it.SaveLastRemindAuthenticationWriter(storageLocationDbPhotoId, date)
    }
}
