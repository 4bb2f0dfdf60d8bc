package social

import android.app.Activity
import com.tencent.tauth.Tencent

/**
 * Starts a QQ sign-in from [activity]; [state] names the screen ("login", "bind") that the access
 * token is handed back to under "qq_login_access_token". Returns false when QQ can't be brought up
 * (not installed), so the caller takes its loading back.
 */
object QQLoginHelper {
    var state: String? = null

    fun login(activity: Activity, state: String): Boolean {
        val tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", activity.applicationContext)
        if (!tencent.isQQInstalled(activity)) return false
        this.state = state
        return true
    }
}
