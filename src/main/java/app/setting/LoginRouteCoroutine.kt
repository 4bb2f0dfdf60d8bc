/*
 * Picks the start screen once gesture unlock succeeds, using the current account and a stored
 * teenager-mode flag.
 */
package app.setting

import android.net.Uri
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.signing.RequestSigner
import app.flags.getIsTeenagerMode
import com.zhy.qianyan.ui.setting.GestureUnlockActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GestureUnlockActivity.loginRouteCoroutine() {
    // Reading the lateinit property throws if the view model has not been set yet
    helper
    val account = RequestSigner.currentAccount
    val flagUtils = layoutHelper
    // The flag is read on the IO dispatcher, off the main thread.
    val value = withContext(Dispatchers.IO) {
        flagUtils.getIsTeenagerMode()
    }
    // With no account, the stored flag chooses between teenager main and login with login_type 1.
    // With an account, teenagerMode 0 opens main and forwards this activity's "uri" extra; any
    // other value opens teenager main.
    if (account == null) {
        if (value) {
            DRouter.build("qianyan://app/app/teenager_mode_main").start(null, null)
        } else {
            DRouter.build("qianyan://app/app/login")
                .putExtra("login_type", 1)
                .start(null, null)
        }
    } else {
        if (account.teenagerMode == 0) {
            val uri = intent.getParcelableExtra<Uri>("uri")
            DRouter.build("qianyan://app/app/main").putExtra("uri", uri)
                .start(null, null)
        } else {
            DRouter.build("qianyan://app/app/teenager_mode_main").start(null, null)
        }
    }
}
