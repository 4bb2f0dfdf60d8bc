/*
 * Creates a payment order for a coin purchase. It shows progress, then calls UserCoinOrderCall
 * with the channel, the repository's store and the order code. It then posts either an event
 * pairing the returned data with the gold and pay unit, or an error message event, and in both
 * cases clears progress.
 */
package app.account3

import app.event.Event
import app.data.continuation.UserCoinOrderCall
import app.signing.WithContextHelper
import converters.date.Result2
import com.zhy.qianyan.core.data.model.CreatePaymentOrderData
import com.zhy.qianyan.core.data.model.QianyanV2Response

suspend fun CandyViewModel.userCoinOrderCoroutine(orderCode: String, channel: Int, gold: Double,payUnit:Int) {
    postState(showProgress = true)
    val store = qianyanRepository.store
    val result = WithContextHelper.safeApiCall { UserCoinOrderCall(channel, store, orderCode) }
    when (result) {
        is Result2.Success -> {
            // Unchecked cast of the success payload; when its inner data is null, the call counts
            // as an error rather than a success.
            val paymentOrderData = (result.data as QianyanV2Response<CreatePaymentOrderData?>).data
            if (paymentOrderData != null) {
                val navData = paymentOrderData.data
                val coinData = CoinData(gold, payUnit)
                postState(
                    showProgress = false, userCoinOrderSuccess = Event(Pair(navData, coinData))
                )
            } else {
                // A success without order data reports a fixed message, since there is no server
                // error text to show.
                postState(showProgress = false, userCoinOrderError = Event("请求错误"))
            }
        }

        is Result2.Error -> {
            postState(showProgress = false, userCoinOrderError = Event(result.errorMessage))
        }

    }
}
