package app.message

import androidx.lifecycle.viewModelScope
import app.event.OneShotEvent
import app.signing.WithContextHelper
import converters.date.Result2 as Result
import kotlinx.coroutines.launch

/**
 * Loads one page of the VIP receiver list; pageIndex goes to the API unchanged.
 */
fun ChatRedPacketViewModel.getVipRedPacketReceiverList(pageIndex: Int) {
    viewModelScope.launch {
        val api = messageRepository.api
        when (val result = WithContextHelper.safeApiCall { api.getVipRedPacketReceiverList(pageIndex) }) {
            is Result.Success -> {
                // A successful response with a null result uses the same error event as a failed
                // call, with a fixed message.
                if (result.data.result != null) {
                    updateUiState(
                        vipRedPacketReceiveList = OneShotEvent(result.data)
                    )
                } else {
                    updateUiState(
                        vipRedPacketReceiveListError = OneShotEvent("似乎网络开小差了哦~")
                    )
                }
            }

            is Result.Error -> {
                updateUiState(
                    vipRedPacketReceiveListError = OneShotEvent(result.message)
                )
            }
        }
    }
}
