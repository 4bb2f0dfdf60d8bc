/*
 * Shows the account-cancellation notice page: a JavaScript-enabled web view loads a fixed page, a
 * checkbox and an action button get click handlers, and an agreement line gets a clickable span
 * over its bracketed part. onCreate inflates the binding, wires these views, starts observing the
 * view model's feedbackState, and only then calls refreshData for the first load. refreshData
 * shows the progress bar, hides the hint view and launches AccountCancellationInfoJob in the view
 * model's scope, so it can be called again to reload.
 */
package com.zhy.qianyan.ui.setting.cancellation

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.webkit.WebSettings
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.account.cancel.TitleBarBackListener
import app.diary.ResultConsumer3
import app.flags.AvatarList
import app.flags.ClickSpanHandler
import app.message.GroupActionClickListener
import app.setting.AccountCancellationInfoJob
import app.setting.HelpAndFeedbackViewModel
import app.ui.ClickHandler
import app.ui.ClickableActionSpan
import app.ui.binding.WebPageBinding
import com.didi.drouter.annotation.Router
import kotlinx.coroutines.launch

@Router(scheme = "qianyan", host = "app", path = "/app/account_cancellation")
class AccountCancellationActivity :
        Hilt_AccountCancellationActivity() {

    /**
     * Created lazily on first access by the viewModels delegate and scoped to this activity.
     */
    val viewModel by viewModels<HelpAndFeedbackViewModel>()

    lateinit var binding: WebPageBinding

    var reason = ""

    fun refreshData() {
        binding.progressBar.isVisible = true
        binding.hintView.isVisible = false
        viewModel.apply {
            // Inside apply, this is the view model, so the job receives the view model rather than
            // the activity.
            viewModelScope.launch(block = AccountCancellationInfoJob(this, null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.apply {
            setTitle("申请账号注销")
            // Qualified this is needed because a bare this here would be the title bar.
            setListeners(TitleBarBackListener(DEFAULT_CODE,this@AccountCancellationActivity))
        }
        binding.webView.apply {
            settings.javaScriptEnabled = true
            // Serves a cached copy even if stale and goes to the network only when nothing is
            // cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            loadUrl(AvatarList.ACCOUNT_CANCELLATION_URL)
        }
        //注销须知部分内容点击事件
        binding.titleView.apply {
            // Without LinkMovementMethod the TextView does not route taps to the clickable span.
            movementMethod = LinkMovementMethod.getInstance()
            val cancellationText = "我已阅读并同意《注销须知》"
            val span = SpannableStringBuilder(cancellationText).apply {
                // The text is 13 characters and the bracketed part is 6, so start is 7 and end is
                // 13, which passes the check below.
                val start = cancellationText.indexOf("《注销须知》")
                val clickSpan = ClickableActionSpan(ClickSpanHandler())
                val end = start + "《注销须知》".length
                // Only span the range when it lies within the text
                if (end <= cancellationText.length) {
                    // Exclusive on both edges, so text inserted at either boundary does not join
                    // the span.
                    setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            text = span
        }
        binding.checkBox.setOnClickListener(GroupActionClickListener(2,
                this@AccountCancellationActivity))
        binding.actionButton.setOnClickListener(ClickHandler(2,
                this@AccountCancellationActivity))

        // Observation is tied to this activity's lifecycle.
        viewModel.feedbackState.observe(this, ResultConsumer3(2, this))

        refreshData()
    }


    companion object {
        const val DEFAULT_CODE = 0
    }
}
