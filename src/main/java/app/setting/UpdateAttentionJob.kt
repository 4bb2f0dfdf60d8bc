package app.setting

import converters.date.Result2 as ApiResult
import app.util.ToastUtils
import app.toast.ToastUtils
import com.zhy.qianyan.core.data.model.UserPrivacyRequest
import com.zhy.qianyan.ui.setting.PrivacyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateAttentionJob(activity: PrivacyActivity, value: Boolean) {
    // The toggled setting is sent inverted; the other switches keep their current state.
    val attention = if (value) 0 else 1

    // Fields are positional. The first is always 1, and the fifth, sixth and tenth are always 0.
    // The others copy the current switches, so the request carries the full set.
    val request = UserPrivacyRequest(
        1,
        attention,
        if (activity.mBinding.collectSwitch.state) 1 else 0,
        if (activity.mBinding.fourthSettingSwitch.state) 1 else 0,
        0,
        0,
        if (activity.mBinding.seventhSettingSwitch.state) 1 else 0,
        if (activity.mBinding.eighthSettingSwitch.state) 1 else 0,
        if (activity.mBinding.bagSwitch.state) 1 else 0,
        0
    )

    val response = activity.viewModel.submitPrivacy(request)
    // The switch and the toast need Main. The switch only changes after success.
    withContext(Dispatchers.Main) {
        when (response) {
            is ApiResult.Success -> activity.mBinding.attentionSwitch.state = !value
            is ApiResult.Error -> ToastUtils.showToast(activity, response.errorMessage)
        }
    }
}
