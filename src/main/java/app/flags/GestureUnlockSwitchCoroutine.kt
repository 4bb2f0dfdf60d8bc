/*
 * Reads whether gesture unlock is switched on from DataStore; false when never stored.
 */
package app.flags

import kotlinx.coroutines.flow.first

suspend fun FlagStore.getGestureUnlockSwitch(): Boolean {
    val t = dataStore.data.first()[FlagStore.gestureUnlockSwitchKey]
    return t ?: false
}
