/*
 * Toggles the attention privacy setting. It builds a full UserPrivacyRequest from the current
 * switch states, sends it through the activity's view model, and flips firstItem only when the
 * server accepts it.
 */
package app.setting

import converters.date.Result2 as ApiResult
import app.toast.ToastUtils
import com.zhy.qianyan.core.data.model.UserPrivacyRequest
import com.zhy.qianyan.ui.setting.PrivacyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateAttentionJob(activity: PrivacyActivity, value: Boolean) {
    // The toggled setting is sent inverted; the other switches keep their current state.
    val attention = if (value) 0 else 1

    // Slot two carries the new value, and the other switch slots mirror thirdItem, sixthItem,
    // eighthItem, fourthItem and secondItem; for example, value = true sends 0 and, on success,
    // sets firstItem to false.
    val request = UserPrivacyRequest(
        1,
        attention,
        if (activity.mBinding.thirdItem.getState()) 1 else 0,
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
            is ApiResult.Success -> activity.mBinding.firstItem.setState(!value)
            is ApiResult.Error -> ToastUtils.showToast(activity, response.errorMessage)
        }
    }
}
