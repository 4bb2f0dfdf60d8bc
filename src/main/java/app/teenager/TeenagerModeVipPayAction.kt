/*
 * Starts payment for a price item and, only when the pay request was issued, checks the order
 * using source as the order code.
 */
package app.teenager

import androidx.lifecycle.viewModelScope
import app.flags.PayResultHandler
import com.zhy.qianyan.core.data.model.TeenagerModeDiaryPriceData
import com.zhy.qianyan.ui.teenager.TeenagerModeVipActivity
import kotlinx.coroutines.launch

suspend fun TeenagerModeVipActivity.pay(
    itemId: Int,
    passId: String,
    source: String,
    priceData: TeenagerModeDiaryPriceData
) {
    val requested = PayResultHandler.pay(itemId, passId, this)
    if (requested) {
        // Launching in viewModelScope ties the check to the view model's lifetime rather than to
        // this suspend call.
        viewModel.viewModelScope.launch {
            viewModel.checkOrder(source, priceData)
        }
    }
}
