/*
 * Turns a post result into diary-edit state. Success emits a finish event, with extra handling for
 * reminder data, while an error forwards its code and message as an error event.
 */
package app.diary

import app.flags.ReminderToasts
import app.event.Event
import converters.date.Result2 as Result
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.ReminderResponse

class PostDiaryResultCoroutine(
    private val result: Result<QianyanResponse>,
    private val viewModel: DiaryEditViewModel
) {
    suspend fun invokeSuspend() {
        when (result) {
            is Result.Success -> {
                when (val data = result.data) {
                    is ReminderResponse -> {
                        if (data.levelUp == 1) {
                            // A levelUp value of 1 clears the user database before the reminder is
                            // shown.
                            viewModel.userRepository.clearDatabase()
                        }
                        ReminderToasts.showReminder(data)
                    }
                }
                viewModel.updateDiaryState(
                    finishEvent = Event(Unit)
                )
            }
            is Result.Error -> {
                val exception = Pair(result.code, result.errorMessage)
                viewModel.updateDiaryState(
                    errorEvent = Event(exception)
                )
            }
        }
    }
}
