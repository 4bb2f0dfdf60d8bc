/*
 * Reads the stored gesture unlock SHA-256 value from DataStore; empty string when the key is
 * missing.
 */
package app.flags

import kotlinx.coroutines.flow.first

suspend fun FlagUtils.getGestureUnlockPasswordSHA256(): String {
    val t = dataStore.data.first()[gestureUnlockPasswordSha256Key]
    return t ?: ""
}
