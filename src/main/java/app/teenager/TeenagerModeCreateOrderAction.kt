/*
 * Creates a purchase order for a diary item through the API and reports the outcome to the VIP
 * view model's state as events, with loading switched off in every outcome.
 */
package app.teenager

import app.data.continuation.createTeenagerModeDiaryBuyOrderCall
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CreatePaymentOrderData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.Result2

suspend fun TeenagerModeVipViewModel.createTeenagerModeDiaryBuyOrder(id: String, type: Int) {
    resetState()
    val repo = repository
    // The repository is read once into a local so the lambda captures that instance; the result is
    // a Result2 that the when below splits into success and error.
    val fetchResult = WithContextHelper.safeApiCall { repo.api.createTeenagerModeDiaryBuyOrderCall(id, type) }
    when (fetchResult) {
        is Result2.Success -> {
            // The success payload is cast to the V2 response wrapper, but its inner data can still
            // be null, which is reported as an error with a fixed fallback message.
            val orderData = (fetchResult.data as QianyanV2Response<CreatePaymentOrderData>).data
            if (orderData != null) {
                updateState(showLoading = false, diaryBugOrderSuccess = Event(orderData))
            } else {
                updateState(showLoading = false, diaryBugOrderError = Event("似乎网络开小差了哦~"))
            }
        }
        is Result2.Error -> {
            updateState(showLoading = false, diaryBugOrderError = Event(fetchResult.errorMessage))
        }
    }
}
