/*
 * Requests the VIP price list for one vip type from the repository store. It emits the list as
 * data, or emits an error event when the call fails or no list comes back.
 */
package mireren

import app.data.continuation.getVipPriceList
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

class LoadVipPriceListCoroutine(
    private val refresh: Boolean,
    private val viewModel: MireRenViewModel,
    private val vipType: Int
) {
    suspend operator fun invoke() {
        // State is reset only when refreshing; a non-refresh load skips it.
        if (refresh) {
            viewModel.reset()
        }
        when (val responseResult = WithContextHelper.safeApiCall { viewModel.qianyanRepository.store.getVipPriceList(vipType) }) {
            is Result2.Success -> {
                // A successful call with a null or empty list is reported as an error with a fixed
                // message.
                if (responseResult.data.list.isNullOrEmpty()) {
                    viewModel.emitState(error = Event("\u4f3c\u4e4e\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86\u54e6~"))
                } else {
                    viewModel.emitState(data = Event(responseResult.data.list))
                }
            }

            is Result2.Error -> {
                viewModel.emitState(error = Event(responseResult.errorMessage))
            }
        }
    }
}
