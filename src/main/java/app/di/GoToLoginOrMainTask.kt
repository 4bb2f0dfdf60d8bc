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
import r3.h_2

 suspend fun SplashActivity.goToLoginOrMain() {
    appViewModel // fails early if the view model has not been set yet
    val user = RequestSigner.currentAccount
    val flagStore = flagUtils
    val isTeenagerMode = withContext(Dispatchers.IO) { flagStore.getIsTeenagerMode() }

    // No current account: open teenager main or login, then finish this screen.
    if (user == null) {
        if (isTeenagerMode) {
            h_2.g("qianyan://app/app/teenager_mode_main").h(null, null)
            finish()
        } else {
            h_2.g("qianyan://app/app/login").a(1, "login_type").h(null, null)
            finish()
        }
        return
    }

    // Stay on this screen when the login screen already heads a task
    val componentName = Intent(this, LoginActivity::class.java).resolveActivity(packageManager)
    if (componentName != null) {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Below API 23 the first 10 running tasks are scanned; newer versions use appTasks, where
        // a SecurityException is only logged.
        if (Build.VERSION.SDK_INT < 23) {
            for (task in manager.getRunningTasks(10)) {
                if (task.baseActivity == componentName) {
                    return
                }
            }
        } else {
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

    // teenagerMode 0 opens the normal main screen; any other value opens teenager main.
    if (user.teenagerMode == 0) {
        // The incoming uri extra, possibly null, is forwarded unchanged.
        val uri = intent.getParcelableExtra<Uri>("uri")
        h_2.g("qianyan://app/app/main").b("uri", uri).h(null, null)
    } else {
        h_2.g("qianyan://app/app/teenager_mode_main").h(null, null)
    }
    finish()
}
