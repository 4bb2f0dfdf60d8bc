/*
 * Stores one string preference in FlagStore's DataStore, under a key whose name the caller
 * supplies.
 */
package app.flags

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

internal suspend fun FlagPrefsJob(
    flagStore: FlagStore,
    signUserTypeKey: String,
    signUserType: String
) = flagStore.dataStore.edit { prefs ->
    prefs[stringPreferencesKey(signUserTypeKey)] = signUserType
}
