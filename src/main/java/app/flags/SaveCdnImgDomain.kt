package app.flags

import androidx.datastore.preferences.core.edit
import app.signing.cdnImageDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the CDN domain the base config names; uploaded attachments' URLs are built on it.
 */
class SaveCdnImgDomain(private val flagUtils: FlagStore) {
    suspend operator fun invoke(domain: String) {
        cdnImageDomain = domain
        withContext(Dispatchers.IO) {
            flagUtils.dataStore.edit { settings ->
                settings[FlagStore.cdnImgDomainKey] = domain
            }
        }
    }
}
