/*
 * Reads a stored flag once, treating an absent value as true.
 */
package app.flags

import kotlinx.coroutines.flow.first

suspend fun teenagerModeHint(helper: FlagStore):Boolean{
    val data = helper.dataStore.data.first()
    return data[FlagStore.lastRemindTeenagerModeKey] ?: true
}
