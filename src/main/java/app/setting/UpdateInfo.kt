/*
 * Submits the privacy request with the info slot set to the inverse of infoEnabled, reading every
 * other slot from the current switch rows. On success the sixth row is flipped. On error the
 * message is turned into styled lines through ChargeDialogHelper. For code 22 an attention dialog
 * opens with TeenagerHelpHandler(1) on the negative button and ProviderFactory(1) on the positive
 * one; other codes get a toast.
 */
package app.setting

import app.dialog2.AlertDialogBuilder
import app.flags.ChargeDialogHelper
import app.message.ProviderFactory
import app.teenager.TeenagerHelpHandler
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.UserPrivacyRequest
import com.zhy.qianyan.ui.setting.PrivacyActivity
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateInfo(
    private val activity: PrivacyActivity,
    private val infoEnabled: Boolean){

    suspend operator fun invoke() {
        // Fourth position carries this setting: infoEnabled true sends 0, and success then sets
        // sixthItem to false.
        val privacyData = UserPrivacyRequest(
            1,
            if (activity.mBinding.firstItem.getState()) 1 else 0,
            if (activity.mBinding.thirdItem.getState()) 1 else 0,
            if (infoEnabled) 0 else 1,
            0,
            0,
            if (activity.mBinding.eighthItem.getState()) 1 else 0,
            if (activity.mBinding.fourthItem.getState()) 1 else 0,
            if (activity.mBinding.secondItem.getState()) 1 else 0,
            0
        )
        val result = activity.viewModel.submitPrivacy(privacyData)

        // 在主线程更新 UI
         withContext(Dispatchers.Main) {
            when (result) {
                is Result2.Success -> {
                    // 切换开关状态
                    activity.mBinding.sixthItem.setState(!infoEnabled)
                }
                is Result2.Error -> {
                    val code = result.code
                    val message = result.errorMessage
                    val lines = ChargeDialogHelper.loadMessageLines(activity,message)
                    // If either the message lines or the styled text come back null, no dialog or
                    // toast appears at all, not even for codes other than 22.
                    if (lines != null) {
                        val spanned = ChargeDialogHelper.buildSpannedText(lines)
                        if (spanned != null) {
                            // Only code 22 gets the dialog; any other code falls back to a plain
                            // toast of the raw message.
                            if(code == 22){
                                AlertDialogBuilder(activity).apply {
                                    setMessage(spanned)
                                    setTitle(R.string.attention)
                                    negativeListener = TeenagerHelpHandler(1)
                                    setPositiveText(R.string.i_known)
                                    positiveListener = ProviderFactory(1)
                                }.show()
                            }else{
                                activity.showToast(message)
                            }
                        }
                    }
                }
            }
        }
    }
}
