/*
 * Loads the Alipay authorization parameters through the club chat API and reports the outcome to
 * the view model's state as a success or failure event.
 */
package app.message

import app.signing.WithContextHelper
import app.event.Event
import converters.date.Result2 as Result

//获取执行支付宝授权参数
suspend fun ChatRedPacketViewModel.alipayAuthParamRunner() {
    update(showProgress = true)
    when (val result = WithContextHelper.safeApiCall { messageRepository.remote.clubChatApi.getAlipayAuthParam() }) {
        is Result.Success -> {
            // Both branches clear progress, so the spinner turned on above ends with either
            // outcome.
            update(
                showProgress = false,
                getAlipayAuthParamSuccess = Event(result.data.infoStr)
            )
        }
        is Result.Error -> {
            update(
                showProgress = false,
                getAlipayAuthParamFail = Event(result.errorMessage)
            )
        }
    }
}
