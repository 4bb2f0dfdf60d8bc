// Stand-in for the payment wrapper around the Alipay SDK (payment: a plain stand-in by rule): it hands the
// order to the Alipay stand-in's PayTask (unpaid unless a test sets its resultStatus) and answers code 0 for
// resultStatus 9000, else code -1 with the resultStatus as errCode (6001: cancelled).
package pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AlipayTask(
    private val activity: Activity,
    private val payStr: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Map<String, Any?> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, Any?> {
        val result = PayTask(activity).payV2(payStr, true)
        val status = result["resultStatus"]
        return if (status == "9000") mapOf("code" to 0)
        else mapOf("code" to -1, "errCode" to status?.toIntOrNull(), "errStr" to result["memo"])
    }
}
