/*
 * Writes false to the diary guide state key inside a suspending DataStore edit.
 */
package app.flags

import androidx.datastore.preferences.core.edit

suspend fun FlagStore.saveDiaryGuideState() {
    dataStore.edit {
        it[FlagStore.diaryGuideStateKey] = false
    }
}
