package app.message

import app.data.continuation.getAlipayAuthParam
import app.signing.WithContextHelper
import app.event.OneShotEvent
import converters.date.Result2 as Result

//获取执行支付宝授权参数
private suspend fun ChatRedPacketViewModel.alipayAuthParamRunner() {
    // Progress is cleared in the same update that posts either the result or the error.
    updateUiState(showProgress = true)
    when (val result = WithContextHelper.safeApiCall { messageRepository.messageApi.getAlipayAuthParam() }) {
        is Result.Success -> {
            // Only infoStr of the response is forwarded. The rest of it is dropped.
            updateUiState(
                showProgress = false,
                getAlipayAuthParamSuccess = OneShotEvent(result.data.infoStr)
            )
        }
        is Result.Error -> {
            updateUiState(
                showProgress = false,
                getAlipayAuthParamFail = OneShotEvent(result.errorMessage)
            )
        }
    }
}
