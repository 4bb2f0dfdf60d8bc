/*
 * Creates a market order through the club chat API, posting progress on at the start and off when
 * done. On success it clears the user database if the response reports a level-up. It then shows
 * the response's reminder, applies its VIP balance change and posts a success event. A failure
 * returned by safeApiCall is posted as a fail event.
 */
package app.message

import converters.date.Result2
import app.event.Event
import app.flags.ReminderToasts
import com.zhy.qianyan.core.data.model.CreateMarketOrderRequest
import app.signing.safeApiCall

suspend fun MarketViewModel.MarketOrderCoroutine(
    couponId: Int? = null,
    payType: Int,
    goodIds: String? = null,
    mode: Int = 0,
    amount: Int,
    channelId: String? = null,
    remark: String? = null,
    attachedInfo: Int? = null,
    orderId: String? = null,
    ext: String? = null,
) {
    postState(true)
    val service = messageRepository.remote.clubChatApi
    when (val result = safeApiCall {
        service.createMarketOrder(
            CreateMarketOrderRequest(
                goodIds = goodIds, payType = payType, payAmount = amount, couponId = couponId, mode = mode,
                channelId = channelId, remark = remark, attachedInfo = attachedInfo, orderId = orderId, ext = ext,
            )
        )
    }) {
        is Result2.Success -> {
            // Only a levelUp of exactly 1 clears the database, and any other value keeps the
            // stored data.
            if (result.data.levelUp == 1) {
                userRepository.clearDatabase()
            }
            ReminderToasts.showReminder(result.data)
            result.data.change.let {
                userRepository.applyVipBalanceChange(it)
            }
            postState(false, createMarketOrderSuccess = Event(result.data))
        }
        is Result2.Error -> postState(false, createMarketOrderFail = Event(result))
    }
}
