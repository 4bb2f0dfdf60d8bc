/*
 * Reads the stored gesture unlock password from the first DataStore snapshot; empty string when
 * unset.
 */
package app.flags

import kotlinx.coroutines.flow.first

suspend fun FlagStore.getGestureUnlockPassword(): String {
    val t = dataStore.data.first()[FlagStore.gestureUnlockPasswordKey]
    return t ?: ""
}
