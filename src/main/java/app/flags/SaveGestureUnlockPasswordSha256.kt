/*
 * Stores the caller's value unchanged under the gesture unlock password SHA-256 key.
 */
package app.flags

import androidx.datastore.preferences.core.edit

suspend fun FlagStore.saveGestureUnlockPasswordSha256(value: String) {
    dataStore.edit { it[FlagStore.gestureUnlockPasswordSha256Key] = value }
}
