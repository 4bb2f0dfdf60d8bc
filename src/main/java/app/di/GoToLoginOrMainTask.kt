/*
 * Sends the splash screen on to the next screen, based on the current account. With no account, it
 * opens either the teenager-mode main route or the login route, depending on a flag read on the IO
 * dispatcher. With an account, it stops without navigating if a task already has LoginActivity at
 * its base. Otherwise it opens the main route, passing on the launch intent's uri extra, or the
 * teenager-mode route when teenagerMode is nonzero. Every path that navigates then finishes the
 * activity.
 */
package app.di

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.flags.getIsTeenagerMode
import app.signing.RequestSigner
import com.zhy.qianyan.SplashActivity
import com.zhy.qianyan.ui.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.didi.drouter.api.DRouter

 suspend fun SplashActivity.goToLoginOrMain() {
    appViewModel // fails early if the view model has not been set yet
    val user = RequestSigner.currentAccount
    val flagStore = flagUtils
    // The flag is read off the main thread, and it is only used when no account is signed in.
    val isTeenagerMode = withContext(Dispatchers.IO) { flagStore.getIsTeenagerMode() }

    if (user == null) {
        if (isTeenagerMode) {
            DRouter.build("qianyan://app/app/teenager_mode_main").start(null, null)
            finish()
        } else {
            DRouter.build("qianyan://app/app/login").putExtra("login_type", 1).start(null, null)
            finish()
        }
        return
    }

    // Stay on this screen when the login screen already heads a task
    val componentName = Intent(this, LoginActivity::class.java).resolveActivity(packageManager)
    if (componentName != null) {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (task in manager.getRunningTasks(10)) {
                if (task.baseActivity == componentName) {
                    return
                }
            }
        } else {
            // Reading appTasks can throw SecurityException, and in that case the task scan is
            // skipped and routing goes ahead.
            try {
                for (task in manager.appTasks) {
                    if (task.taskInfo.baseActivity == componentName) {
                        return
                    }
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    if (user.teenagerMode == 0) {
        val uri = intent.getParcelableExtra<Uri>("uri")
        DRouter.build("qianyan://app/app/main").putExtra("uri", uri).start(null, null)
    } else {
        DRouter.build("qianyan://app/app/teenager_mode_main").start(null, null)
    }
    finish()
}
