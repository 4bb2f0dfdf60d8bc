package app.di

import app.AppViewModel

import app.data.continuation.BaseConfigSuspend
import app.flags.SaveCdnImgDomain
import app.flags.SaveDiaryDefaultContent
import app.flags.SaveDiaryDefaultContentId
import app.signing.WithContextHelper
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Errors are ignored, so no flags are saved and baseConfig keeps its previous value.
 */
suspend fun AppViewModel.getBaseConfigCoroutine() {
    when (val v = WithContextHelper.execute(BaseConfigSuspend(qianyanRepository.store, null))) {
        is Result2.Success -> {
            val baseConfig = v.data
            // All three flags are saved before baseConfig is published, so its observers can read
            // them already stored.
            withContext(Dispatchers.IO, SaveDiaryDefaultContent(flagUtils, baseConfig.welcome, null))
            withContext(Dispatchers.IO, SaveDiaryDefaultContentId(flagUtils, baseConfig.welcomeId, null))
            withContext(Dispatchers.IO, SaveCdnImgDomain(flagUtils, baseConfig.cdnImgDomain, null))
            this.baseConfig.value = baseConfig
        }
        is Result2.Error -> {}
    }
}
