/*
 * Sets a Long date inside an open DataStore edit, as the suspend wrapper does. A later write for
 * the same id replaces the earlier date, and other ids are left unchanged.
 */
package app.flags

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

suspend fun MutablePreferences.SaveLastRemindAuthenticationWriter(storageLocationDbPhotoId: Int, date: Long) {
    // One stored date per id: "<prefix>_<id>"
    val key: Preferences.Key<Long> = longPreferencesKey(FlagStore.lastRemindAuthenticationDateKey + "_" + storageLocationDbPhotoId)
    this.set(key, date)
}
