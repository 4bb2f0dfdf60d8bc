/*
 * Sends the privacy request for the thirdItem setting, reading firstItem for the attention slot
 * and the other switches as they stand. It updates thirdItem on success or shows the server error.
 */
package app.setting

import converters.date.Result2 as ApiResult
import app.toast.ToastUtils
import com.zhy.qianyan.core.data.model.UserPrivacyRequest
import com.zhy.qianyan.ui.setting.PrivacyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateCollectJob(activity: PrivacyActivity, value: Boolean) {
    val attention = if (activity.mBinding.firstItem.getState()) 1 else 0
    // Inverted like the other toggles: value = true sends 0 in the third slot, and success then
    // sets thirdItem to false.
    val allowCollect = if (value) 0 else 1

    val request = UserPrivacyRequest(
        1,
        attention,
        allowCollect,
        if (activity.mBinding.sixthItem.getState()) 1 else 0,
        0,
        0,
        if (activity.mBinding.eighthItem.getState()) 1 else 0,
        if (activity.mBinding.fourthItem.getState()) 1 else 0,
        if (activity.mBinding.secondItem.getState()) 1 else 0,
        0
    )

    val response = activity.viewModel.submitPrivacy(request)
    withContext(Dispatchers.Main) {
        when (response) {
            is ApiResult.Success -> activity.mBinding.thirdItem.setState(!value)
            is ApiResult.Error -> ToastUtils.showToast(activity, response.errorMessage)
        }
    }
}
