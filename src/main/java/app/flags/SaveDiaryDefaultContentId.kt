/*
 * Persists the diary default content template id through FlagStore's DataStore.
 */
package app.flags

import androidx.datastore.preferences.core.edit

suspend fun FlagStore.saveDiaryDefaultContentId(templateId: Int) {
    dataStore.edit {
        it[FlagStore.diaryDefaultContentIdKey] = templateId
    }
}
