/*
 * Runs a payment and, when PayResultHandler.pay returns true, asks the view model to check the
 * order built from projectId, purse and coinUnit; a null source stops it first.
 */
package mireren

import app.account3.CheckOrderData
import androidx.lifecycle.lifecycleScope
import app.flags.PayResultHandler
import kotlinx.coroutines.launch

fun CoinChargeDialog.pay(
    payMethods: Int, projectId: String,
    purse: Double, coinUnit: Int, source: String?
) {
    lifecycleScope.launch {
        val checkOrderData = CheckOrderData(projectId, purse, coinUnit)
        if (PayResultHandler.pay(payMethods, source ?: return@launch, requireActivity())) {
            getViewModel().checkOrder(checkOrderData)
        }
    }
}
