package app.diary

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.scrap2.ScrapActionClickListener
import app.setting.HelpAndFeedbackUiModel
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationActivity

/**
 * Drives the account cancellation page (kind 2, its only caller's) from feedbackState: the spinner,
 * the notice once the account's state is loaded, or a retry hint when the load failed.
 */
class ResultConsumer3(private val kind: Int, private val activity: AccountCancellationActivity) :
    Observer<HelpAndFeedbackUiModel> {
    override fun onChanged(value: HelpAndFeedbackUiModel) {
        val binding = activity.binding
        binding.progressBar.isVisible = value.showProgress
        value.getAccountCancellationInfoSuccess?.getContentIfNotHandled()?.let {
            binding.hintView.isVisible = false
            binding.group.isVisible = true
        }
        value.getAccountCancellationInfoError?.getContentIfNotHandled()?.let {
            binding.group.isVisible = false
            binding.hintView.showWithListener(ScrapActionClickListener(2, activity))
        }
    }
}
