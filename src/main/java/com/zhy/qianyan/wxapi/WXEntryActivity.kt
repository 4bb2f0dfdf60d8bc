package com.zhy.qianyan.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zhy.qianyan.ui.login.LoginActivity
import com.zhy.qianyan.ui.setting.account.AccountSecurityActivity

/**
 * The screen WeChat returns to after a share or a sign-in: a share's result goes to the listener
 * of the share that started it, a granted sign-in's code to the screen its state names ("login"
 * or "bind") as "wx_login_code"; then it closes.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                val screen = if (resp.state == "login") LoginActivity::class.java else AccountSecurityActivity::class.java
                startActivity(Intent(this, screen).putExtra("wx_login_code", resp.code).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
            finish()
            return
        }
        val listener = shareListener
        shareListener = null
        listener?.invoke(resp.errCode == BaseResp.ErrCode.ERR_OK)
        finish()
    }

    companion object {
        /** The pending share's listener; a newer share replaces it. */
        var shareListener: ((Boolean) -> Unit)? = null
    }
}
