package social

import app.push.PushState
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Starts a WeChat sign-in for a screen; [state] names the screen ("login", "bind") that the code
 * is handed back to under the "wx_login_code" extra. Nothing starts when WeChat is not installed.
 */
object WXHelper {
    val api get() = WXAPIFactory.createWXAPI(PushState.appContext, "YOUR_WECHAT_APP_ID", true)

    var state: String? = null

    fun login(state: String): Boolean {
        if (!api.isWXAppInstalled) return false
        this.state = state
        return api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            this.state = state
        })
    }
}
