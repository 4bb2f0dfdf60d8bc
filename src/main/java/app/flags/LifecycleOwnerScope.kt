package app.flags

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.first

/** Whether the novice pack was shown to the user named by key (the flag StringFlagSaver sets). */
internal class LifecycleOwnerScope(
    private val repository: FlagStore,
    private val key: String
) {

    suspend fun invoke(): Boolean =
        repository.dataStore.data.first()[booleanPreferencesKey(FlagStore.novicePackShowedKey.name + "_" + key)] ?: false
}
