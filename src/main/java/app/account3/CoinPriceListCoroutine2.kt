/*
 * Loads the coin price list for the account screen. It shows progress, then runs the call through
 * safeApiCall. It makes sure at least one entry is flagged as recommended and stores the returned
 * balance. Finally it publishes either the list or an error event.
 */
package app.account3

import app.data.continuation.CoinPriceListContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CoinPriceData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.Result2
import app.event.Event

suspend fun MyAccountViewModel.coinPriceListCoroutine2() {
    resetState()
    val result = WithContextHelper.safeApiCall { CoinPriceListContinuation(qianyanRepository.store).invoke() }
    when (result) {
        is Result2.Success -> {
            val response = result.data
            // A null payload returns here with no further state update.
            var data = (response as QianyanV2Response<*>).data as CoinPriceData? ?: return
            // This empty check also guarantees that first() below cannot throw.
            if (data.list.isEmpty()) {
                updateState(error = Event("似乎网络开小差了哦~"))
                return
            }
            // Mark the first price as recommended when none is
            var isRecommend = false
            // For example, flags [0,0,1] stop at the third item and change nothing, while flags
            // [0,0,0] lead to the first item being set to 1.
            for (item in data.list) {
                if (item.recommend == 1) {
                    isRecommend = true
                    break
                }
            }
            if (!isRecommend) {
                data.list.first().recommend = 1
            }
            val user = data.change.balance
            // The balance is saved before the list is published.
            userRepository.updateBalance(user)
            updateState(data = Event(data.list))
        }
        is Result2.Error -> {
            updateState(error = Event(result.errorMessage))
        }
    }
}
