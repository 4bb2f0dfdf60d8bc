/*
 * Collects a phone number and a verification code to bind the phone to the account. onCreate
 * builds the binding from the layout, hooks the count-down button and the submit button to handler
 * objects, and forwards the view model's uiState to an observer. One shared TextWatcher keeps
 * submit enabled only for well-formed input. It reads mBinding, so it is attached after the
 * binding exists and detached in onDestroy.
 */
package com.zhy.qianyan.ui.setting.account

import app.account3.BindPhoneViewModel
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import callback.SubmitActionHandler
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.CountDownButton
import app.ui.binding.CountDownFormBinding
import app.message.ActivityViewModelObserver
import app.login.ForgotPasswordClickAction
import androidx.viewbinding.ViewBindings

@Router(scheme = "qianyan", host = "app", path = "/app/bind_phone") class BindPhoneActivity : Hilt_BindPhoneActivity() {
    lateinit var mBinding: CountDownFormBinding

    val viewModel: BindPhoneViewModel by viewModels()

    /**
     * The same instance is registered on both fields, so editing either one reruns the check
     * against both current values.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Submit is enabled for an 11-digit number starting with "1" and a 6-digit code
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val phone = mBinding.phone.text.toString()
            val code = mBinding.code.text.toString()
            // For example, "13800138000" with "123456" enables submit, while "23800138000" or a
            // five-character code disables it. Only the code's length is checked, not whether its
            // characters are digits. Until either field changes, submit keeps the enabled state
            // set by the layout.
            mBinding.submit.isEnabled = phone.length == 11 && phone.startsWith("1") && code.length == 6
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * Adds and removes this one watcher instance, so removal matches what was added; enabling
     * twice without disabling in between would register it twice.
     */
    private fun toggleTextWatcher(enable: Boolean) {
        if (enable) {
            mBinding.phone.addTextChangedListener(textWatcher)
            mBinding.code.addTextChangedListener(textWatcher)
        } else {
            mBinding.phone.removeTextChangedListener(textWatcher)
            mBinding.code.removeTextChangedListener(textWatcher)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_bind_phone, null, false)
        // The view with id confirm_button becomes submit, verify_button the count-down and
        // verify_code the code field; the other lookups only check that required views exist.
        val submit = ViewBindings.findChildViewById(view, R.id.confirm_button) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.confirm_button))
        val phone = ViewBindings.findChildViewById(view, R.id.phone) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.phone))
        ViewBindings.findChildViewById(view, R.id.phone_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.phone_icon))
        ViewBindings.findChildViewById(view, R.id.title_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_text))
        ViewBindings.findChildViewById(view, R.id.tip_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tip_text))
        val countDown = ViewBindings.findChildViewById(view, R.id.verify_button) as CountDownButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.verify_button))
        val code = ViewBindings.findChildViewById(view, R.id.verify_code) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.verify_code))
        ViewBindings.findChildViewById(view, R.id.verify_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.verify_icon))
        val root = view as ConstraintLayout
        mBinding = CountDownFormBinding(root, submit, phone, countDown, code)
        setContentView(root)
        setTitleResId(R.string.bind_phone)
        mBinding.countDown.setOnClickListener(ForgotPasswordClickAction(1, this))
        toggleTextWatcher(true)
        mBinding.submit.setOnClickListener(SubmitActionHandler(this))
        val observer = ActivityViewModelObserver(this, 1)
        viewModel.uiState.observe(this) { observer.invoke(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the shared watcher from both fields as the activity is destroyed.
        toggleTextWatcher(false)
    }

    companion object {
        const val NONE = 0
    }
}
