package app.flags

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zhy.qianyan.core.data.model.Theme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Serializes a Theme to JSON with the store's Gson and saves it under themeJsonKey followed by
 * type, after switching to the IO dispatcher.
 */
internal suspend fun FlagThemeSaveJob(store: FlagStore, type: Int, theme: Theme) = withContext(Dispatchers.IO) {
    store.dataStore.edit { prefs ->
        val json = store.gson.toJson(theme)
        prefs[stringPreferencesKey(FlagStore.themeJsonKey + type)] = json
    }
}
