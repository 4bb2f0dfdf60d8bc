/*
 * Sets the authentication no-more-hint flag to true inside an edit. Nothing here ever sets it
 * back, so repeated calls leave it true.
 */
package app.flags

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

suspend fun MutablePreferences.SaveNoMoreHintWriter() {
    val key: Preferences.Key<Boolean> = booleanPreferencesKey(FlagStore.authenticationNoMoreHintKey)
    this.set(key, true)
}
