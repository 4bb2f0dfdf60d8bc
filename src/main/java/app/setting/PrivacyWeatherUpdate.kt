/*
 * Sends the updated privacy settings built from the screen's switches, then on the main thread
 * updates the ninth switch and its dependent rows, or shows the error.
 */
package app.setting

import android.view.View
import app.toast.ToastUtils
import com.zhy.qianyan.core.data.model.UserPrivacyRequest
import com.zhy.qianyan.ui.setting.PrivacyActivity
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PrivacyActivity.privacyWeatherUpdate(isPrivacy: Boolean) {
    // The first field is always 1, and the fifth, sixth and tenth are always 0. The seventh and
    // eighth are both 0 when isPrivacy is true and 1 otherwise. The rest mirror switch states as 1
    // or 0.
    val request = UserPrivacyRequest(
        1,
        if (mBinding.firstItem.getState()) 1 else 0,
        if (mBinding.thirdItem.getState()) 1 else 0,
        if (mBinding.sixthItem.getState()) 1 else 0,
        0,
        0,
        if (isPrivacy) 0 else 1,
        if (isPrivacy) 0 else 1,
        if (mBinding.secondItem.getState()) 1 else 0,
        0,
    )
    val result = viewModel.submitPrivacy(request)
    withContext(Dispatchers.Main) {
        when (result) {
            is Result2.Success -> {
                // ninthItem changes only after the server accepts, so a failure leaves it as it
                // was.
                mBinding.ninthItem.setState(!isPrivacy)
                if (mBinding.ninthItem.getState()) {
                    // When turned on, the fourth and eighth rows appear and are forced on. When
                    // turned off, they are hidden but keep their state.
                    mBinding.fourthItem.visibility = View.VISIBLE
                    mBinding.eighthItem.visibility = View.VISIBLE
                    mBinding.fourthItem.setState(true)
                    mBinding.eighthItem.setState(true)
                } else {
                    mBinding.fourthItem.visibility = View.GONE
                    mBinding.eighthItem.visibility = View.GONE
                }
            }

            is Result2.Error -> {
                ToastUtils.showToast(this@privacyWeatherUpdate, result.errorMessage)
            }
        }
    }
}
