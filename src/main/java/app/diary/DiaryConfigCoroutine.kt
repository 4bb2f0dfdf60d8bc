package app.diary

import app.event.Event
import app.signing.safeApiCall
import converters.date.Result2 as ApiResult
import app.utils.DiaryConfigCache
import com.zhy.qianyan.core.data.model.DiaryConfigResponse

object DiaryConfigCoroutine {
    suspend operator fun invoke(viewModel: EditDiaryViewModel, lat: Float, lon: Float) {
        val remote = viewModel.qianyanRepository.remote
        when (val result = safeApiCall { remote.getDiaryConfig(lat, lon) }) {
            is ApiResult.Success -> {
                val config = result.data as DiaryConfigResponse
                // A levelUp value of 1 dismisses the progress dialog before the config is cached
                // and published.
                if (config.levelUp == 1) {
                    viewModel.userRepository.hideProgressDialog()
                }
                DiaryConfigCache.save(config)
                // Address and weather are kept on the view model for later use.
                viewModel.address = (result.data as DiaryConfigResponse).address
                viewModel.weather = (result.data as DiaryConfigResponse).weather
                viewModel.emitUiState(diaryResponse = Event(result.data))
            }
            is ApiResult.Error -> {
                viewModel.emitUiState(errorMessage = Event(result.errorMessage))
            }
        }
    }
}
