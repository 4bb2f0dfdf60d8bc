/*
 * Runs the Alipay payment for an order string in the caller's context, then hands the result map
 * to payResultCoroutine on the main dispatcher.
 */
package app.message

import com.alipay.sdk.app.PayTask
import com.zhy.qianyan.ui.message.SendCashRedPacketActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun payCashRedPacketCoroutine(activity: SendCashRedPacketActivity, orderInfo: String) {
    val alipay = PayTask(activity)
    val result: Map<String, String> = alipay.payV2(orderInfo, true)
    withContext(Dispatchers.Main) {
        payResultCoroutine(result, activity)
    }
}
