package app.di

import app.flags.PrivacyAgreeSync
import app.flags.getInformationAgree
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.zhy.qianyan.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
  * Records privacy agreement on Dispatchers.IO; the dialog's accept button calls this.
  */
 suspend fun SplashActivity.checkPermission() {
    val flagStore = flagUtils
    withContext(Dispatchers.IO) { PrivacyAgreeSync(flagStore)(this) }
    manager.init2(application)
}

/**
 * Runs as the splash screen opens: once the privacy policy has been agreed to, the SDKs start
 * (AppInitializer.init2, on the main thread); before that they stay off.
 */
class SplashCheckPermissionTask(
    private val activity: SplashActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.flagUtils.getInformationAgree()) {
            withContext(Dispatchers.Main) { activity.manager.init2(activity.application) }
        }
    }
}
