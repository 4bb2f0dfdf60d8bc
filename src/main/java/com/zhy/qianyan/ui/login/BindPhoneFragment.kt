/*
 * Drives the phone-binding step of login. It inflates its layout, checks that each required view
 * exists, and then wires the title bar, send-code button, submit button and a text watcher to
 * helpers that receive this fragment. The submit button is enabled only when the phone and code
 * text pass a format check. State from the activity-scoped LoginViewModel is observed for the
 * view's lifetime and passed to FragmentResultHandler.
 */
package com.zhy.qianyan.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.binding.BindPhoneBinding
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.CountDownButton
import app.push.PushState
import app.diary.FragmentResultHandler
import app.intent.IntentExtras
import app.paging2.PermissionFragment as BaseFragment
import app.login.BindPhoneContinueListener
import app.login.BindPhoneFragmentArgs
import app.login.LoginViewModel
import app.login.NavigateClickAction
import app.login.SendSmsCodeListener
import androidx.viewbinding.ViewBindings

class BindPhoneFragment : BaseFragment() {

    private var _binding: BindPhoneBinding? = null

    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    val binding get() = _binding!!

    /**
     * Set to 1 in onViewCreated when the activity's login_type extra counts as special, otherwise
     * null.
     */
    var loginType: Int? = null

    /**
     * Scoped to the hosting activity, so other fragments of that activity get the same instance.
     */
    val viewModel: LoginViewModel by activityViewModels()

    private val navArgs: BindPhoneFragmentArgs by navArgs()

    /**
     * Resolved from the navigation arguments on first access; later reads reuse that value.
     */
    val args by lazy { navArgs.secondToken }

    private val phoneCodeWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val phoneString = binding.phoneEdit.text.toString()
            val codeString = binding.codeEdit.text.toString()
            // Both fields are re-read on every change, because this one watcher is attached to
            // both inputs. For example, phone 13812345678 (11 characters starting with 1) and code
            // 123456 enable the button, while 23812345678 or a 5-character code disables it.
            binding.submitButton.isEnabled =
                phoneString.length == 11 && phoneString.startsWith("1") && codeString.length == 6
        }
    }

    /**
     * Old error hints on the two inputs are taken away before a new request.
     */
    fun clearErrors() {
        binding.phoneEdit.error = null
        binding.codeEdit.error = null
    }

    /**
     * The single shared watcher is added to or removed from both fields together.
     */
    private fun toggleTextWatcher(enable: Boolean) {
        if (enable) {
            binding.phoneEdit.addTextChangedListener(phoneCodeWatcher)
            binding.codeEdit.addTextChangedListener(phoneCodeWatcher)
        } else {
            binding.phoneEdit.removeTextChangedListener(phoneCodeWatcher)
            binding.codeEdit.removeTextChangedListener(phoneCodeWatcher)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false. The root must be a ConstraintLayout or
        // the cast below fails.
        val view = inflater.inflate(2131493103, null, false)
        // Each required view is looked up in turn; missingId names the first one that is absent
        var missingId = 2131296721
        // The binding is built and the root returned only when every lookup succeeds. Otherwise
        // control falls through to the error below.
        run {
            val submitButton = ViewBindings.findChildViewById(view, 2131296721) as Button? ?: return@run
            missingId = 2131297595
            val phoneEdit = ViewBindings.findChildViewById(view, 2131297595) as EditText? ?: return@run
            missingId = 2131297596
            ViewBindings.findChildViewById(view, 2131297596) as ImageView? ?: return@run
            missingId = 2131298022
            val statusBarView = ViewBindings.findChildViewById<View>(view, 2131298022) ?: return@run
            missingId = 2131298043
            ViewBindings.findChildViewById(view, 2131298043) as TextView? ?: return@run
            missingId = 2131298156
            ViewBindings.findChildViewById(view, 2131298156) as TextView? ?: return@run
            missingId = 2131298159
            val titleBar = ViewBindings.findChildViewById(view, 2131298159) as CommonTitleBar? ?: return@run
            missingId = 2131298328
            val sendCodeButton = ViewBindings.findChildViewById(view, 2131298328) as CountDownButton? ?: return@run
            missingId = 2131298329
            val codeEdit = ViewBindings.findChildViewById(view, 2131298329) as EditText? ?: return@run
            missingId = 2131298331
            ViewBindings.findChildViewById(view, 2131298331) as ImageView? ?: return@run
            val root = view as ConstraintLayout
            _binding = BindPhoneBinding(root, submitButton, phoneEdit, statusBarView, titleBar, sendCodeButton, codeEdit)
            return root
        }
        // The resource name makes the exception message identify which view is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher must be removed before _binding is nulled, because toggleTextWatcher reads
        // binding.
        toggleTextWatcher(false)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records an analytics event for entering this screen.
        MobclickAgent.onEvent(PushState.appContext, "login_bind_phone", "进入")
        val statusBarView = binding.statusBarView
        val layoutParams = statusBarView.layoutParams
        val resources = statusBarView.context.resources
        // The status bar spacer is sized to the system status_bar_height dimension, looked up by
        // name in the android package.
        layoutParams.height =
            resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
        statusBarView.layoutParams = layoutParams
        // If the host is not a LoginActivity, setup stops here with no listeners or observer
        // attached.
        val loginActivity = requireActivity() as? LoginActivity
            ?: return
        loginType = if (LoginActivity.isSpecialLoginType(IntentExtras.getInt(0, "login_type", loginActivity.intent))) {
            1
        } else {
            null
        }
        val backAction = NavigateClickAction(0, this)
        binding.titleBar.setListeners(backListener = { backAction.invoke(it) })
        binding.sendCodeButton.setOnClickListener(SendSmsCodeListener(this))
        toggleTextWatcher(true)
        binding.submitButton.setOnClickListener(BindPhoneContinueListener(this, loginActivity))
        val chatResultHandler = FragmentResultHandler(this, loginActivity, 1)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) { chatResultHandler.invoke(it) }
    }
}
