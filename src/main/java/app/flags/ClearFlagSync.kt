/*
 * When invoked, resets the home page guide state key to false in the store's preferences and
 * returns the preferences produced by that edit.
 */
package app.flags

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

internal class ClearFlagSync(
    private val repository: FlagStore,
) : suspend (CoroutineScope) -> Preferences {

    override suspend fun invoke(scope: CoroutineScope): Preferences {
        return repository.dataStore.edit { state ->
            state[FlagStore.homePageGuideStateKey] = false
        }
    }
}
