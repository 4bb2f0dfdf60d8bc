/*
 * Runs the verification step of account cancellation. It inflates the layout, binds six child
 * views or throws naming the first one missing, and shows the phone number taken from the intent.
 * Taps on the countdown and submit buttons go to click handlers built around this activity, and a
 * text watcher follows the code typed into the input. The code-request state either starts the
 * countdown or shows a toast, and each feedback state goes to a result handler. The watcher added
 * in onCreate is removed again in onDestroy.
 */
package com.zhy.qianyan.ui.setting.cancellation

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.account.cancel.VerifyCodeTextWatcher
import app.chat.sticker.ActionClickDispatcher
import app.diary.IntentStringSupplier
import app.login.LoginViewModel
import app.message.ActionClickListener2
import app.toast.ToastUtils
import app.message.ActivityResultHandler2
import app.message.ExtraSupplier
import app.message.IntentExtraSupplier
import app.setting.HelpAndFeedbackViewModel
import app.signing.DensityUtils
import app.ui.binding.VerifyCodeBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.CodeEditText
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.CountDownButton
import com.zhy.qianyan.view.SectionHeaderView
import dagger.hilt.android.AndroidEntryPoint
import com.zhy.qianyan.utils.StringUtils
import androidx.viewbinding.ViewBindings
import app.util.EditTextUtils

@Router(path = "/app/account_cancellation_verify", scheme = "qianyan", host = "app")
@AndroidEntryPoint
class AccountCancellationVerifyActivity : Hilt_AccountCancellationVerifyActivity() {
    lateinit var mBinding: VerifyCodeBinding
    /**
     * Read once on first use; a null result becomes an empty string, so the message line then
     * shows only its label.
     */
    private val phoneNumber: String by lazy { IntentExtraSupplier(3, this).invoke() as String? ?: "" }

    @JvmField
    val verifyViewModel = viewModels<LoginViewModel>()
    @JvmField
    val cancelViewModel = viewModels<HelpAndFeedbackViewModel>()

    /**
     * Kept so onDestroy can remove this same instance; it stays null when onCreate throws before
     * the watcher is made.
     */
    private var textWatcher: VerifyCodeTextWatcher? = null

    /** The chosen reason ids and the typed reason that the application sends. */
    @JvmField
    val reasonIds = lazy(ExtraSupplier(3, this))
    @JvmField
    val reasonText = lazy(IntentStringSupplier(2, this))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492896, null, false)
        // Each lookup first stores its own id here, so the exception after the block names the
        // view that was not found.
        var id = 2131296693
        // Look up the layout's views; the first missing one ends in the exception below
        run {
            val inputView = ViewBindings.findChildViewById(view, 2131296693) as CodeEditText? ?: return@run
            id = 2131297882
            // Checked for presence only; this view is not passed to the binding.
            ViewBindings.findChildViewById(view, 2131297882) as SectionHeaderView? ?: return@run
            id = 2131298041
            val submitButton = ViewBindings.findChildViewById(view, 2131298041) as Button? ?: return@run
            id = 2131298043
            val messageView = ViewBindings.findChildViewById(view, 2131298043) as TextView? ?: return@run
            id = 2131298159
            val titleBar = ViewBindings.findChildViewById(view, 2131298159) as CommonTitleBar? ?: return@run
            id = 2131298328
            val countdownButton = ViewBindings.findChildViewById(view, 2131298328) as CountDownButton? ?: return@run
            // The root must be a ConstraintLayout; any other type fails with a cast error rather
            // than the exception below.
            val root = view as ConstraintLayout
            mBinding = VerifyCodeBinding(root, inputView, submitButton, messageView, titleBar, countdownButton)
            setContentView(root)
            mBinding.titleBar.apply {
                setTitle("注销验证")
                setListeners(backListener = { finish() })
            }

            mBinding.messageView.text = StringUtils.concat("需要验证的手机号：", phoneNumber)

            // The countdown button asks for a code while it shows its idle text.
            EditTextUtils.setClickListener(mBinding.countdownButton, ActionClickDispatcher(2, this))

            // Integer arithmetic on pixels: on a 1080 px wide screen where dp2px(302) gives 906,
            // the padding is (1080 - 906) / 5 = 34, and the remainder is dropped.
            val padding = (DeviceInfoUtils.getScreenWidthInPx() - DensityUtils.dp2px(302)) / 5
            mBinding.inputView.setStrokePadding(padding.toFloat())

            textWatcher = VerifyCodeTextWatcher(this)
            mBinding.inputView.addTextChangedListener(textWatcher)


            EditTextUtils.setClickListener(mBinding.submitButton, ActionClickListener2(3, this))

            // A sent code starts the countdown; a refused one says why.
            verifyViewModel.value.uiState.observe(this) { state ->
                state.verifyCodeSuccess?.getContentIfNotHandled()?.let { mBinding.countdownButton.startCountdown() }
                state.verifyCodeError?.getContentIfNotHandled()?.let { ToastUtils.showToast(this, it) }
            }


            // One handler is built here and reused for every state the feedback view model emits.
            val stateHandler = ActivityResultHandler2(this, 1)
            cancelViewModel.value.feedbackState.observe(this) { stateHandler.invoke(it) }
            // Reached only when all six lookups succeed, so the throw below is skipped.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A non-null watcher means onCreate got as far as creating it, which happens after
        // mBinding was assigned, so this lateinit read cannot fail.
        textWatcher?.let {
            mBinding.inputView.removeTextChangedListener(it)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
        const val INIT_MARKER = 0
        const val flag = 0
    }
}
