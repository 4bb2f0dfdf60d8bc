/*
 * Reads the information agreement flag from the first DataStore snapshot; false when unset.
 */
package app.flags

import kotlinx.coroutines.flow.first

suspend fun FlagStore.getInformationAgree(): Boolean {
    val t = dataStore.data.first()[FlagStore.informationAgreeKey]
    return t ?: false
}
