package app.message

import androidx.lifecycle.viewModelScope
import app.data.continuation.getAlipayRedPacketInitParam
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2 as Result
import kotlinx.coroutines.launch

/**
 * Fetches the Alipay red packet init parameters and publishes either the response or the error
 * message, each wrapped in a Event.
 */
fun ChatRedPacketViewModel.getAlipayRedPacketInitParam() {
    viewModelScope.launch {
        update(showProgress = true)
        val api = messageRepository.remote
        when (val result = WithContextHelper.safeApiCall { api.getAlipayRedPacketInitParam() }) {
            is Result.Success -> {
                update(
                    getAlipayRedPacketInitParamSuccess = Event(result.data)
                )
            }

            is Result.Error -> {
                update(
                    getAlipayRedPacketInitParamFail = Event(result.errorMessage)
                )
            }
        }
    }
}
