/*
 * Shows the status page for a cancellation request, loading data through HelpAndFeedbackViewModel
 * and AccountCancellationInfoJob the same way as the notice page. onCreate inflates the binding,
 * sets the title and back handler, wires the action button, starts observing feedbackState with a
 * StatusChangeConsumer, then calls refreshData. refreshData shows the progress bar, hides the hint
 * view and starts the job in the view model's scope, so it can be called again to reload.
 */
package com.zhy.qianyan.ui.setting.cancellation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.account.cancel.StatusChangeConsumer
import app.chat.sticker.ActionClickListener
import app.message.ActivityCallbackHandler
import app.setting.AccountCancellationInfoJob
import app.setting.HelpAndFeedbackViewModel
import app.ui.binding.OptionsPageBinding
import com.didi.drouter.annotation.Router
import kotlinx.coroutines.launch

@Router(scheme = "qianyan", host = "app", path = "/app/account_cancellation_status")
class AccountCancellationStatusActivity :
        Hilt_AccountCancellationStatusActivity() {

    val viewModel by viewModels<HelpAndFeedbackViewModel>()

    lateinit var binding: OptionsPageBinding

    fun refreshData() {
        binding.progressBar.isVisible = true
        binding.hintView.isVisible = false
        viewModel.apply {
            // Inside apply, this is the view model, which the job receives.
            viewModelScope.launch(block = AccountCancellationInfoJob(this, null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OptionsPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.apply {
            setTitle("申请成功")
            val back = ActivityCallbackHandler(this@AccountCancellationStatusActivity, 1)
            // The handler is created once and every back tap is forwarded to it.
            setListeners({ back.invoke(it) })
        }

        binding.actionButton.setOnClickListener(ActionClickListener(2,
                this@AccountCancellationStatusActivity))
        // Observation is tied to this activity's lifecycle.
        viewModel.feedbackState.observe(this, StatusChangeConsumer(DEFAULT_CODE,
                this@AccountCancellationStatusActivity))

        refreshData()
    }


    companion object {
        const val DEFAULT_CODE = 0
    }
}
