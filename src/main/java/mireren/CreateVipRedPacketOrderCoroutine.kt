/*
 * Places a VIP red-packet order through the repository store and updates the user's VIP balance
 * from any returned pay result. It then emits a success or error event to the view model. All
 * request arguments are fixed at construction.
 */
package mireren

import app.data.continuation.createVipRedPacketOrder
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CreateVipRedPacketOrderResponse
import converters.date.Result2
import app.event.Event

class CreateVipRedPacketOrderCoroutine(
    private val viewModel: MireRenViewModel,
    private val orderCode: String,
    private val orderType: Int,
    private val duration: Int,
    private val content: String,
    private val channel: Int,
    private val couponId: Int,
    private val discountNumber: Int
) {
    suspend operator fun invoke() {
        viewModel.reset()
        // discountNumber is not sent with the request; it only travels in the success event.
        when (val responseResult = WithContextHelper.safeApiCall { viewModel.qianyanRepository.store.createVipRedPacketOrder(orderCode, orderType, duration, content, channel, couponId) }) {
            is Result2.Success -> {
                // A null result skips the balance update, but success is still emitted.
                responseResult.data.result?.run {
                    viewModel.userRepository.applyVipBalanceChange(payResult)
                }
                viewModel.emitState(createVipRedPacketOrderSuccess = Event(VipRedPacketOrderData(responseResult.data, discountNumber)))
            }

            is Result2.Error -> {
                viewModel.emitState(createVipRedPacketOrderError = Event(responseResult.errorMessage))
            }
        }
    }
}
