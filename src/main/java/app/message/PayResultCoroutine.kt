/*
 * Turns an Alipay result map into UI feedback: success finishes the activity, and anything else
 * shows a toast.
 */
package app.message

import app.toast.ToastUtils
import com.zhy.qianyan.ui.message.SendCashRedPacketActivity

internal suspend fun payResultCoroutine(result: Map<String, String>, activity: SendCashRedPacketActivity) {
    // A missing resultStatus becomes an empty string and falls into the failure branch.
    val resultStatus = result.get("resultStatus") ?:""
    // 判断resultStatus 为9000则代表支付成功
    when  {
        resultStatus == "9000" -> activity.finish()
        else -> {
            var result2 = "支付失败:$resultStatus"
            // When present, memo replaces the status text, even if it is null.
            if (result.containsKey("memo")) {
                result2 = result["memo"] ?: ""
            }
            ToastUtils.showToast(activity, result2)
        }
    }
}
