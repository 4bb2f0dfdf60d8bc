/*
 * Records a theme string and an int type in a single DataStore edit, under two keys that both end
 * with "_" plus jsonStr.
 */
package app.flags

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal suspend fun FlagSaveJob(
    store: FlagStore,
    jsonStr: String,
    theme: String,
    type: Int
) = store.dataStore.edit { prefs ->
    prefs[stringPreferencesKey(FlagStore.userTodaySignedKey.toString() + "_" + jsonStr)] = theme
    prefs[intPreferencesKey(FlagStore.signUserTypeKey.name + "_" + jsonStr)] = type
}
