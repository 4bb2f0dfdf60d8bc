/*
 * Runs the Alipay pay task on the IO dispatcher, logs the raw result and passes it with onSuccess
 * to handlePayResult.
 */
package app.web

import android.util.Log
import app.pay.AlipayApi
import com.zhy.qianyan.ui.web.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebViewActivity.alipayPayCoroutine(orderInfo: String?, onSuccess: String) {
    // A null orderInfo throws here before any payment starts.
    val order = orderInfo!!
    val result = withContext(Dispatchers.IO) {
        AlipayApi.payTask(this@alipayPayCoroutine, order)
    }
    Log.e("WebViewActivity", "alipay.payResult:$result")
    handlePayResult(onSuccess, result)
}
