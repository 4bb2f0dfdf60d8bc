package app.flags

import kotlinx.coroutines.flow.first

suspend fun FlagUtils.getGestureUnlockSwitch(): Boolean {
    // Reads the stored switch once; an unset key counts as off.
    val t = dataStore.data.first()[gestureUnlockSwitchKey]
    return t ?: false
}
