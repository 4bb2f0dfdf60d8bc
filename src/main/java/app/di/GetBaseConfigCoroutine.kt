/*
 * Fetches the base config through safeApiCall. On success it saves the welcome text, its id and
 * the CDN image domain to flag storage, then publishes the config. An error is dropped and leaves
 * everything unchanged.
 */
package app.di

import app.AppViewModel

import app.data.continuation.baseConfigSuspend
import app.flags.SaveCdnImgDomain
import app.flags.SaveDiaryDefaultContent
import app.flags.saveDiaryDefaultContentId
import app.signing.WithContextHelper
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppViewModel.getBaseConfigCoroutine() {
    when (val v = WithContextHelper.safeApiCall { baseConfigSuspend(qianyanRepository.store) }) {
        is Result2.Success -> {
            val baseConfig = v.data
            SaveDiaryDefaultContent(flagUtils)(baseConfig.welcome)
            // Only this write is moved to the IO dispatcher, and the other two run on the caller's
            // context.
            withContext(Dispatchers.IO) { flagUtils.saveDiaryDefaultContentId(baseConfig.welcomeId) }
            SaveCdnImgDomain(flagUtils)(baseConfig.cdnImgDomain)
            // The config is set last, so observers see it only after the flags are saved.
            this.baseConfig.value = baseConfig
        }
        is Result2.Error -> {}
    }
}
