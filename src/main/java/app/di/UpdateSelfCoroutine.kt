package app.di

import app.AppViewModel

import androidx.lifecycle.MutableLiveData
import app.data.continuation.UpdateSelfNewCall
import app.signing.WithContextHelper
import com.zhy.qianyan.ui.main.MainActivity
import converters.date.Result2

internal class UpdateSelfCoroutine(
    private val viewModel: AppViewModel,
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        // 升级检测
        when (val updateResult =
            WithContextHelper.safeApiCall(UpdateSelfNewCall(activity, viewModel.qianyanRepository.api))) {
            is Result2.Success -> {
                (viewModel.selfUpdate as MutableLiveData<UpdateResponse>).value = updateResult.data
            }
            else -> {}
        }

    }

}
