package app.diary

import app.event.Event
import app.flags.ReminderToasts
import app.signing.WithContextHelper
import app.data.continuation.DiaryConfigContinuation
import converters.date.Result2 as ApiResult
import com.zhy.qianyan.core.data.model.DiaryConfigResponse

object DiaryConfigCoroutine {
    suspend operator fun invoke(viewModel: DiaryEditViewModel, lat: Float, lon: Float) {
        val remote = viewModel.qianyanRepository.store
        when (val result = WithContextHelper.safeApiCall { DiaryConfigContinuation(lat, lon, remote).invoke() }) {
            is ApiResult.Success -> {
                val config = result.data as DiaryConfigResponse
                // A levelUp value of 1 clears the local user data before the reminder is shown and
                // the config published.
                if (config.levelUp == 1) {
                    viewModel.userRepository.clearDatabase()
                }
                ReminderToasts.showReminder(config)
                // Address and weather are kept on the view model for later use.
                viewModel.address = (result.data as DiaryConfigResponse).address
                viewModel.weather = (result.data as DiaryConfigResponse).weather
                viewModel.updateDiaryState(getDiaryConfigSuccess = Event(result.data))
            }
            is ApiResult.Error -> {
                viewModel.updateDiaryState(getDiaryConfigError = Event(result.errorMessage))
            }
        }
    }
}
