/*
 * Sets the diary delete-voice reminder flag to false in DataStore.
 */
package app.flags

import androidx.datastore.preferences.core.edit

suspend fun FlagStore.saveDiaryDeleteVoiceReminder() {
    dataStore.edit {
        it[FlagStore.diaryDeleteVoiceReminderKey] = false
    }
}
