package com.zhy.qianyan

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import com.zhy.qianyan.ui.login.LoginActivity
import com.zhy.qianyan.ui.main.MainActivity

import org.json.JSONObject

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

class UPushActivity : UmengNotifyClickActivity() {
    // Routes inside the running app task if there is one, otherwise starts the app through the splash screen
    fun routeUri(uri: String) {
        // resolveActivity gives the ComponentName each intent resolves to, or null; these are
        // compared with each task's base activity below.
        val mainActivity = Intent(this, MainActivity::class.java).resolveActivity(packageManager)
        val splashActivity = Intent(this, SplashActivity::class.java).resolveActivity(packageManager)
        val loginActivity = Intent(this, LoginActivity::class.java).resolveActivity(packageManager)
        if (mainActivity != null || splashActivity != null || loginActivity != null) {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var needResume = false
            // From API 23, appTasks lists only this app's own tasks; older versions fall back to
            // getRunningTasks, which here looks at no more than 10 tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    for (task in manager.appTasks) {
                        val base = task.taskInfo.baseActivity
                        if (base == mainActivity || base == splashActivity || base == loginActivity) {
                            needResume = true
                            break
                        }
                    }
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            } else {
                for (task in manager.getRunningTasks(10)) {
                    val base = task.baseActivity
                    if (base == mainActivity || base == splashActivity || base == loginActivity) {
                        needResume = true
                        break
                    }
                }
            }
            if (needResume) {
                // A live task can handle the link in place, so DRouter opens it with no context
                // and no callback.
                DRouter.build(uri).start(null, null)
                finish()
                return
            }
        }
        // Cold start: the link travels as a Uri extra named "uri" on the splash screen's intent.
        startActivity(Intent(this, SplashActivity::class.java).apply { putExtra("uri", android.net.Uri.parse(uri)) })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_u_push)
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        if (intent != null) {
            val body = intent.getStringExtra("body")
            try {
                val jsonBody = JSONObject(body)
                val uMessage = UMessage(jsonBody)
                val custom = uMessage.custom
                // A null custom field or body throws here, and the catch below finishes without
                // routing; a message with no matching link does nothing and leaves the activity
                // open.
                if (custom.startsWith("qianyan://")) {
                    routeUri(custom)
                } else {
                    val url = uMessage.extra["url"]
                    if (url != null && url.startsWith("qianyan://")) {
                        routeUri(url)
                    }
                }
            } catch (e: Exception) {
                finish()
            }
        }
    }
}
