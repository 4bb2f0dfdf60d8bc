package com.zhy.qianyan.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The screen WeChat returns to after a share: it hands the result to the listener of the share
 * that started it, then closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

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
