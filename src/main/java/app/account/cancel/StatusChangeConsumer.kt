package app.account.cancel

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.diary.SettingsActionClickListener
import app.setting.HelpAndFeedbackUiModel
import app.toast.ToastUtils
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationStatusActivity

/**
 * Drives the cancellation status page (kind 0, its only caller's) from feedbackState: the spinner,
 * the status once loaded, a retry hint on a failed load, and the end of a withdrawn application.
 */
class StatusChangeConsumer(
    private val kind: Int,
    private val activity: AccountCancellationStatusActivity
) : Observer<HelpAndFeedbackUiModel> {
    override fun onChanged(value: HelpAndFeedbackUiModel) {
        val binding = activity.binding
        binding.progressBar.isVisible = value.showProgress
        value.getAccountCancellationInfoSuccess?.getContentIfNotHandled()?.let {
            binding.hintView.isVisible = false
            binding.group.isVisible = true
        }
        value.getAccountCancellationInfoError?.getContentIfNotHandled()?.let {
            binding.group.isVisible = false
            binding.hintView.showWithListener(SettingsActionClickListener(3, activity))
        }
        // A withdrawn application leaves the page; a refused one only tells why.
        value.accountCancellationRevokeSuccess?.getContentIfNotHandled()?.let { activity.finish() }
        value.accountCancellationRevokeError?.getContentIfNotHandled()?.let {
            ToastUtils.showToast(activity, it)
        }
    }
}
