/*
 * Records the privacy agreement in two stores: it first writes true under information_agree in the
 * default MMKV instance, then sets the information agree preference to true and returns the edited
 * preferences.
 */
package app.flags

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope

internal class PrivacyAgreeSync(
    private val repository: FlagStore,
) : suspend (CoroutineScope) -> Preferences {

    override suspend fun invoke(scope: CoroutineScope): Preferences {
        MMKV.defaultMMKV().encode("information_agree", true)
        return repository.dataStore.edit { state ->
            state[FlagStore.informationAgreeKey] = true
        }
    }
}
