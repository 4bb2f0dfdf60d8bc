package social

import android.app.Activity
import android.content.Intent
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.zhy.qianyan.ui.login.LoginActivity
import com.zhy.qianyan.ui.setting.account.AccountSecurityActivity
import org.json.JSONObject

/**
 * Starts a QQ sign-in from [activity]; [state] names the screen ("login", "bind") that the access
 * token and open id are handed back to under "qq_login_access_token" and "qq_login_open_id".
 * Returns false when QQ can't be brought up (not installed), so the caller takes its loading back.
 */
object QQLoginHelper {
    var state: String? = null

    fun login(activity: Activity, state: String): Boolean {
        val tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", activity.applicationContext)
        if (!tencent.isQQInstalled(activity)) return false
        this.state = state
        val context = activity.applicationContext
        tencent.login(activity, "all", object : IUiListener {
            override fun onComplete(response: Any?) {
                val json = response as? JSONObject ?: return
                val screen = if (state == "login") LoginActivity::class.java else AccountSecurityActivity::class.java
                context.startActivity(Intent(context, screen)
                    .putExtra(AccountSecurityActivity.QQ_LOGIN_ACCESS_TOKEN, json.optString("access_token"))
                    .putExtra(AccountSecurityActivity.QQ_LOGIN_OPEN_ID, json.optString("openid"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }

            override fun onError(error: UiError?) {}

            override fun onCancel() {}
        })
        return true
    }
}
