/*
 * Creates a coin payment order through UserCoinOrderCall inside safeApiCall, after showing
 * progress. It then publishes the order together with the requested amount and count, or an error.
 */
package app.account3

import app.data.continuation.UserCoinOrderCall
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CreatePaymentOrderData
import converters.date.Result2
import app.event.Event

suspend fun MyAccountViewModel.userCoinOrderCoroutine2(
    payType: String, price: Int,
    amount: Double, count: Int,
) {
    resetState()
    val result = WithContextHelper.safeApiCall { UserCoinOrderCall(price, qianyanRepository.store, payType) }
    when (result) {
        is Result2.Success -> {
            val response = result.data
            val orderData = response.data as CreatePaymentOrderData?
            if (orderData != null) {
                val orderData2 = orderData.data
                // The amount and count come from the caller, not from the response, and are passed
                // with the order to the observer.
                val coinData = CoinData(amount, count)
                updateState(userCoinOrderSuccess = Event(Pair(orderData2, coinData)))
            } else {
                // A successful call with no payload is still reported as an error.
                updateState(userCoinOrderError = Event("请求错误"))
            }
        }
        is Result2.Error -> {
            updateState(userCoinOrderError = Event(result.errorMessage))
        }
    }
}
