/*
 * Builds a privacy request from the current switch rows, with the display-location slot set to the
 * inverse of locationEnabled, and submits it through the activity's view model. UI work then moves
 * to the main thread. On success the fourth row is flipped and the ninth row is brought in line
 * with the fourth and eighth rows. On error the server message is shown as a toast.
 */
package app.setting

import android.view.View
import com.zhy.qianyan.core.data.model.UserPrivacyRequest
import com.zhy.qianyan.ui.setting.PrivacyActivity
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * 更新 显示位置
 */
class UpdateDisplayLocation(
    private val activity: PrivacyActivity,
    private val locationEnabled: Boolean
) {
    suspend operator fun invoke() {
        // 提交到 API
        val privacyData = UserPrivacyRequest(
            1,
            if (activity.mBinding.firstItem.getState()) 1 else 0,
            if (activity.mBinding.thirdItem.getState()) 1 else 0,
            if (activity.mBinding.sixthItem.getState()) 1 else 0,
            0,
            0,
            if (activity.mBinding.eighthItem.getState()) 1 else 0,
            if (locationEnabled) 0 else 1,
            if (activity.mBinding.secondItem.getState()) 1 else 0,
            0
        )

        // The request is built from switch states before the call, so the rows reflect the
        // pre-toggle state.
        val result = activity.viewModel.submitPrivacy(privacyData)

        // 在主线程更新 UI
        withContext(Dispatchers.Main) {
            when (result) {
                is Result2.Success -> {
                    // 切换开关状态
                    activity.mBinding.fourthItem.setState(!locationEnabled)
                    // If both the fourth and eighth rows are now on, the ninth is switched on.
                    if(activity.mBinding.fourthItem.getState()){
                        if(activity.mBinding.eighthItem.getState()){
                            activity.mBinding.ninthItem.setState(true)
                        }
                    }
                    // If both are off, the ninth is switched off and both rows are hidden; mixed
                    // states leave the ninth row untouched.
                    if(!activity.mBinding.fourthItem.getState()){
                        if(!activity.mBinding.eighthItem.getState()){
                            activity.mBinding.ninthItem.setState(false)
                            activity.mBinding.eighthItem.visibility = View.GONE
                            activity.mBinding.fourthItem.visibility = View.GONE
                        }
                    }
                }
                is Result2.Error -> {
                    activity.showToast(result.errorMessage)
                }
            }
        }
    }
}
