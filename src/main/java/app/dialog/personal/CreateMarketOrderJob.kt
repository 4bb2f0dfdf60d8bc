/*
 * Places a market order through the club chat API inside WithContextHelper.safeApiCall and reports
 * the outcome back through the view model. On success it may clear the account database when
 * levelUp is 1, shows a reminder, applies the returned balance change and posts the response body
 * as an event. On error it posts only the error event.
 */
package app.dialog.personal

import app.account2.AccountRepository
import app.event.Event
import app.flags.ReminderToasts
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CreateMarketOrderRequest
import converters.date.Result2

suspend fun createMarketOrder(
    viewModel: SkinViewModel,
    level: Int?,
    userId: Int,
    goodIds: String,
    payType: Int,
    payAmount: Int,
    deviceId: String,
    todayVipEndTime: String?,
    vipTime: Int?,
    developmentValue: String?,
    icon: String?
) {
    val accountRepository: AccountRepository = viewModel.accountRepository
    val messageApi = viewModel.messageApiHolder.clubChatApi

    val result = WithContextHelper.safeApiCall {
        messageApi.createMarketOrder(CreateMarketOrderRequest(
            level,
            userId,
            goodIds,
            payType,
            payAmount,
            deviceId,
            todayVipEndTime,
            vipTime,
            developmentValue,
            icon
        ))
    }

    when (result) {
        is Result2.Success -> {
            val body = result.data
            // When levelUp is 1, the stored account's level is stepped up before the reminder is
            // shown and the balance change is applied.
            if (body.levelUp == 1) {
                accountRepository.clearDatabase()
            }
            ReminderToasts.showReminder(body)
            val change = body.change
            accountRepository.applyVipBalanceChange(change)
            viewModel.postEvent(Event(result.data))
        }

        is Result2.Error -> {
            // Errors go through the two-argument postEvent with a null first argument, and the
            // event carries the whole Result2.Error rather than its data.
            viewModel.postEvent(null, Event(result))
        }
    }
}
