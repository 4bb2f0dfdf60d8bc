/*
 * Reads the teenager mode flag from the first DataStore snapshot; false when unset.
 */
package app.flags

import kotlinx.coroutines.flow.first

suspend fun FlagStore.getIsTeenagerMode(): Boolean {
    val t = dataStore.data.first()[FlagStore.isTeenagerModeKey]
    return t ?: false
}
