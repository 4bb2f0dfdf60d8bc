/*
 * Overwrites the gesture unlock password entry with an empty string through DataStore.
 */
package app.flags

import androidx.datastore.preferences.core.edit

suspend fun FlagStore.saveGestureUnlockPassword() {
    dataStore.edit { it[FlagStore.gestureUnlockPasswordKey] = "" }
}
