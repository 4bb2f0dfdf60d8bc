/*
 * Fetches the diary price list and publishes only its first entry as a success event on the VIP
 * view model. A missing or empty list, or a failed call, is published as an error event.
 */
package app.teenager

import app.data.continuation.TeenagerModeDiaryPriceListContinuation
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.QianyanV2Response
import com.zhy.qianyan.core.data.model.TeenagerModeDiaryPriceListData
import converters.date.Result2

suspend fun TeenagerModeVipViewModel.getTeenagerModeDiaryPriceList() {
    resetState()
    val repo = repository
    // A new continuation is built per call from the repository's API and run inside safeApiCall.
    val fetchResult = WithContextHelper.safeApiCall { TeenagerModeDiaryPriceListContinuation(repo.api).invokeSuspend() }
    when (fetchResult) {
        is Result2.Success -> {
            val data = (fetchResult.data as QianyanV2Response<TeenagerModeDiaryPriceListData>).data
            // A null payload and an empty list share the same fixed fallback message; a list of
            // three prices still yields only the first.
            if (data != null && data.list.isNotEmpty()) {
                updateState(showLoading = false, diaryPriceDataSuccess = Event(data.list.get(0)))
            } else {
                updateState(showLoading = false, diaryPriceDataError = Event("似乎网络开小差了哦~"))
            }
        }
        is Result2.Error -> {
            updateState(showLoading = false, diaryPriceDataError = Event(fetchResult.errorMessage))
        }
    }
}
