/*
 * Snapshot of the VIP screen: a loading flag plus nullable events for the price list, order
 * creation and order check, each success paired with an error.
 */
package app.teenager

import app.event.Event
import com.zhy.qianyan.core.data.model.CreatePaymentOrderData
import com.zhy.qianyan.core.data.model.TeenagerModeDiaryPriceData

data class TeenagerModeVipUiModel(
    val showLoading: Boolean,
    val diaryPriceDataSuccess: Event<TeenagerModeDiaryPriceData>?,
    val diaryPriceDataError: Event<String>?,
    val diaryBugOrderSuccess: Event<CreatePaymentOrderData>?,
    val diaryBugOrderError: Event<String>?,
    val checkOrderSuccess: Event<Unit>?,
    val checkOrderError: Event<String>?
)
