/*
 * Places a market order through the message repository's remote source and posts the outcome to
 * the detail screen's state. A failure is posted whole as createMarketOrderFail. On success, a
 * levelUp of 1 first clears the user database, then the reminder is shown, the VIP balance change
 * is applied, and createMarketOrderSuccess is posted.
 */
package app.syvinex

import app.event.Event
import app.signing.WithContextHelper
import app.data.continuation.CreateMarketOrderCall
import converters.date.Result2
import app.flags.ReminderToasts

suspend fun SyviNexDetailViewModel.createMarketOrder(
    id: Int?,
    categoryId: Int,
    name: String?,
    price: Int,
    quantity: Int,
    phone: String?,
    wechat: String?,
    payType: Int?,
    authCode: String?,
    avatar: String?
) {
    val result = WithContextHelper.safeApiCall { CreateMarketOrderCall(
            id,
            categoryId,
            name,
            price,
            quantity,
            phone,
            wechat,
            payType,
            authCode,
            avatar,
            messageRepository.remote) }
    when (result) {
        is Result2.Error -> {
            postDetailState(createMarketOrderFail = Event(result))
        }
        is Result2.Success -> {
            val data = result.data
            // The database is cleared only when levelUp is exactly 1.
            if (data.levelUp == 1) {
                userRepository.clearDatabase()
            }
            ReminderToasts.showReminder(data)
            val change = result.data.change
            userRepository.applyVipBalanceChange(change)
            postDetailState(createMarketOrderSuccess = Event(result.data))
        }
    }
}
