/*
 * Writes timestamp to FlagStore.userStayKey, replacing any value stored before.
 */
package app.flags

import androidx.datastore.preferences.core.edit

internal class TimestampFlagSaver(
    private val repository: FlagStore,
    private val timestamp: Long
) {

    suspend fun invoke() = repository.dataStore.edit {
        it[FlagStore.userStayKey] = timestamp
    }
}
