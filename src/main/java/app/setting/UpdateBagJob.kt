/*
 * Follows the same flow as the attention toggle, for the secondItem setting: the request repeats
 * every switch state except the ninth slot, which carries the inverted argument, and secondItem
 * changes only on success.
 */
package app.setting

import converters.date.Result2 as ApiResult
import app.toast.ToastUtils
import com.zhy.qianyan.core.data.model.UserPrivacyRequest
import com.zhy.qianyan.ui.setting.PrivacyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateBagJob(activity: PrivacyActivity, enable: Boolean) {
        val request = UserPrivacyRequest(
            1,
            if (activity.mBinding.firstItem.getState()) 1 else 0,
            if (activity.mBinding.thirdItem.getState()) 1 else 0,
            if (activity.mBinding.sixthItem.getState()) 1 else 0,
            0,
            0,
            if (activity.mBinding.eighthItem.getState()) 1 else 0,
            if (activity.mBinding.fourthItem.getState()) 1 else 0,
            if (enable) 0 else 1,
            0
        )

        val response = activity.viewModel.submitPrivacy(request)
        // Results are handled on Main because both the switch and the toast touch views; enable =
        // false sends 1 and then sets secondItem to true.
        withContext(Dispatchers.Main) {
            when (response) {
                is ApiResult.Success -> activity.mBinding.secondItem.setState(!enable)
                is ApiResult.Error -> ToastUtils.showToast(activity, response.errorMessage)
            }
        }
    }
