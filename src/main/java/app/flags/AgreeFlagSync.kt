/*
 * When invoked, stores the given agree value under the gesture unlock switch key in the store's
 * preferences and returns the preferences snapshot that the edit produced.
 */
package app.flags

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

internal class AgreeFlagSync(
    private val repository: FlagStore,
    private val agree: Boolean,
) : suspend (CoroutineScope) -> Preferences {

    override suspend fun invoke(scope: CoroutineScope): Preferences {
        return repository.dataStore.edit { state ->
            state[FlagStore.gestureUnlockSwitchKey] = agree
        }
    }
}
