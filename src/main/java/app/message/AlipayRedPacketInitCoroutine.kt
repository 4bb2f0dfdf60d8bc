package app.message

import androidx.lifecycle.viewModelScope
import app.event.OneShotEvent
import app.signing.WithContextHelper
import converters.date.Result2 as Result
import kotlinx.coroutines.launch

/**
 * Fetches the Alipay red packet init parameters and publishes either result.data.result or the
 * error message, each wrapped in a OneShotEvent.
 */
fun ChatRedPacketViewModel.getAlipayRedPacketInitParam() {
    viewModelScope.launch {
        updateUiState(isLoading = true)
        val api = messageRepository.api
        when (val result = WithContextHelper.safeApiCall { api.getAlipayRedPacketInitParam() }) {
            is Result.Success -> {
                updateUiState(
                    alipayRedPacketInitResult = OneShotEvent(result.data.result)
                )
            }

            is Result.Error -> {
                updateUiState(
                    error = OneShotEvent(result.message)
                )
            }
        }
    }
}
