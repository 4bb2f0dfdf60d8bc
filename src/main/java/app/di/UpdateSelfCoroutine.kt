/*
 * Runs an update check for the main activity through safeApiCall and publishes only a successful
 * result to selfUpdate.
 */
package app.di

import app.AppViewModel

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
            WithContextHelper.safeApiCall { UpdateSelfNewCall(activity, viewModel.qianyanRepository.store) }) {
            is Result2.Success -> {
                // Setting the value needs the main thread; any other result leaves selfUpdate
                // unchanged.
                viewModel.selfUpdate.value = updateResult.data
            }
            else -> {}
        }

    }

}
