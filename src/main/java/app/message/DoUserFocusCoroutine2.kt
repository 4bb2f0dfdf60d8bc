/*
 * Calls getDiaryById for the given qianyan id and reports the error message on failure. On success
 * it may clear the user database, shows a reminder, and publishes a UserFocusObject that bundles
 * the inputs with the response.
 */
package app.message

import app.event.Event
import app.flags.ReminderToasts
import app.user.ChatUser
import com.zhy.qianyan.core.data.model.CheckFocusResponse
import com.zhy.qianyan.core.data.model.NotifyMessage
import com.zhy.qianyan.core.data.model.ReminderResponse
import com.zhy.qianyan.core.data.model.User
import converters.date.Result2

suspend fun doUserFocusCoroutine2(
    viewModel: MessageViewModel,
    qianyanId: Int,
    user: User?,
    runningContact: NotifyMessage?,
    requestBody: CheckFocusResponse?,
    callback: ChatUser?
) {
    viewModel.resetState()

    val result = viewModel.qianyanRepository.getDiaryById(qianyanId)
    if (result is Result2.Error) {
        val errorEvent = Event(result.errorMessage)
        viewModel.updateState(
            doUserFocusFail = errorEvent
        )
        return
    }

    // The cast assumes any non-Error result is a Success whose data is a ReminderResponse;
    // anything else throws ClassCastException.
    val diaryResponse = (result as Result2.Success).data as ReminderResponse

    // Only a levelUp of exactly 1 clears the database; any other value, such as 0 or 2, skips the
    // clear.
    if (diaryResponse.levelUp == 1) {
        viewModel.userRepository.clearDatabase()
    }

    ReminderToasts.showReminder(diaryResponse)

    val obj = UserFocusObject(
        userId = qianyanId,
        user = user,
        message = runningContact,
        doUserFocusResponse = diaryResponse,
        checkFocusResponse = requestBody,
        userInfo = callback
    )

    viewModel.updateState(
        doUserFocusSuccess = Event(obj)
    )
}
