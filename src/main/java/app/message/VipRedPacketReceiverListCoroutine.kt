/*
 * Extension on ChatRedPacketViewModel that fetches the receivers of a VIP red packet and publishes
 * either the response or a failure message as a one-shot Event.
 */
package app.message

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2 as Result
import kotlinx.coroutines.launch
import app.data.continuation.VipRedPacketReceiverListContinuation

fun ChatRedPacketViewModel.getVipRedPacketReceiverList(vipRedPackedId: Int) {
    viewModelScope.launch {
        when (val result = WithContextHelper.safeApiCall { VipRedPacketReceiverListContinuation(vipRedPackedId, messageRepository.remote) }) {
            is Result.Success -> {
                // A successful call whose data.result is null is still reported as a failure,
                // using a fixed fallback message.
                if (result.data.result != null) {
                    update(
                        getVipRedPacketReceiverListSuccess = Event(result.data)
                    )
                } else {
                    update(
                        getVipRedPacketReceiverListFail = Event("似乎网络开小差了哦~")
                    )
                }
            }

            is Result.Error -> {
                // Transport or server errors pass on the errorMessage from safeApiCall.
                update(
                    getVipRedPacketReceiverListFail = Event(result.errorMessage)
                )
            }
        }
    }
}
