/*
 * Reads the stored stay value once, giving 0 when none was saved.
 */
package app.flags

import kotlinx.coroutines.flow.first

/**
 * 用户在APP 驻留时间
 */
class UserStayFlagJob(private val store: FlagStore) {
    suspend fun run(): Long = store.dataStore.data.first()[FlagStore.userStayKey] ?: 0L

}
