/*
 * Serializes a CreateClubInfo to JSON with FlagStore's Gson and stores it as a string in the
 * DataStore, one entry per id.
 */
package app.flags

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.club.CreateClubInfo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCreateClubInfo @Inject constructor(private val flagUtils: FlagStore) {
    suspend operator fun invoke(id: Int, json: CreateClubInfo) {
        withContext(Dispatchers.IO) {
            flagUtils.dataStore.edit { settings ->
                val key = stringPreferencesKey("${FlagStore.createClubInfoKey}_$id")
                val json = flagUtils.gson.toJson(json)
                settings[key] = json
            }
        }
    }
}
