/*
 * Pays a WeChat order, logs the raw result and hands it with onSuccess to handlePayResult; a null
 * orderInfo throws first.
 */
package app.web

import android.util.Log
import app.pay.WechatPay
import com.zhy.qianyan.ui.web.WebViewActivity

internal suspend fun WebViewActivity.wechatPayCoroutine(orderInfo: String?, onSuccess: String) {
    val result = WechatPay.pay(orderInfo!!)
    Log.e("WebViewActivity", "wechat.payResult:$result")
    handlePayResult(onSuccess, result)
}
