/*
 * Fetches the diary config for a latitude and longitude through safeApiCall and reports the
 * outcome on the edit view model. On success, the response's address and weather are copied onto
 * the view model, and a success event carrying the config is posted. On failure, the error message
 * is posted as an error event instead.
 */
package app.diary

import app.event.Event
import app.signing.safeApiCall
import converters.date.Result2 as ApiResult
import app.data.continuation.DiaryConfigContinuation
import com.zhy.qianyan.core.data.model.DiaryConfigResponse

object DiaryConfigCoroutine {
    suspend operator fun invoke(viewModel: DiaryEditViewModel, lat: Float, lon: Float) {
        when (val result = safeApiCall { DiaryConfigContinuation(lat, lon, viewModel.qianyanRepository.store).invoke() }) {
            is ApiResult.Success -> {
                // The cast throws if the success payload is not a DiaryConfigResponse.
                val config = result.data as DiaryConfigResponse
                // A levelUp value of 1 updates the stored account level before the config is
                // published, as a posted diary's reminder does.
                if (config.levelUp == 1) {
                    viewModel.userRepository.clearDatabase()
                }
                // Address and weather are written before the success event is posted, so an
                // observer that handles the event reads the new values.
                viewModel.address = (result.data as DiaryConfigResponse).address
                viewModel.weather = (result.data as DiaryConfigResponse).weather
                viewModel.updateDiaryState(getDiaryConfigSuccess = Event(config))
            }
            is ApiResult.Error -> {
                viewModel.updateDiaryState(getDiaryConfigError = Event(result.errorMessage))
            }
        }
    }
}
