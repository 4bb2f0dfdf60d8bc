/*
 * Loads the coin price list for the candy screen and publishes it, or an error message, through
 * the view model's state.
 */
package app.account3

import app.data.continuation.CoinPriceListContinuation
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CoinPriceData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.Result2

suspend fun CandyViewModel.getCoinPriceList() {
    // The positional true is showProgress.
    postState(true)
    val result = WithContextHelper.safeApiCall { CoinPriceListContinuation(qianyanRepository.store).invoke() }
    when (result) {
        is Result2.Success -> {
            // A null payload returns without posting again, so the progress state posted above
            // stays in place.
            val data = (result.data as QianyanV2Response<*>).data as CoinPriceData? ?: return
            if (data.list.isEmpty()) {
                postState(error = Event("似乎网络开小差了哦~"))
            } else {
                // Recommend the first item when none is marked
                if (data.list.find { it.recommend == 1 } == null) {
                    data.list.first().recommend = 1
                }
                // Applies the balance carried with the price list before the list itself is
                // posted.
                userRepository.updateBalance(data.change.balance)
                postState(data = Event(data.list))
            }
        }
        is Result2.Error -> {
            postState(error = Event(result.errorMessage))
        }
    }
}
