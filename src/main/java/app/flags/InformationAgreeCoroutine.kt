package app.flags

import kotlinx.coroutines.flow.first

suspend fun FlagUtils.getInformationAgree(): Boolean {
    // Reads the stored agreement once; an unset key counts as not agreed.
    val t = dataStore.data.first()[informationAgreeKey]
    return t ?: false
}
