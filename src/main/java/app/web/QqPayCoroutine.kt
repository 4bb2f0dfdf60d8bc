/*
 * Pays a QQ order, logs the raw result and hands it with onSuccess to handlePayResult; a null
 * orderInfo throws first.
 */
package app.web

import android.util.Log
import app.pay.QqPay
import com.zhy.qianyan.ui.web.WebViewActivity

internal suspend fun WebViewActivity.qqPayCoroutine(orderInfo: String?, onSuccess: String) {
    val result = QqPay.pay(orderInfo!!)
    Log.e("WebViewActivity", "qq.payResult:$result")
    handlePayResult(onSuccess, result)
}
