package app.flags

import kotlinx.coroutines.flow.first

suspend fun FlagUtils.getIsTeenagerMode(): Boolean {
    // Reads the stored mode once; an unset key counts as off.
    val t = dataStore.data.first()[isTeenagerModeKey]
    return t ?: false
}
