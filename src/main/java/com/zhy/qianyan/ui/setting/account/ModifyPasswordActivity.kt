/*
 * Lets the user set a new password. onCreate inflates the form, builds ModifyPasswordBinding, sets
 * both fields to masked text input and attaches one shared TextWatcher. The watcher enables submit
 * only when the new password has at least six characters and equals the confirmation. Tapping
 * submit launches modifyPasswordCoroutine with the new password text, and each uiState value goes
 * to a PasswordResultHandler built on this activity. mBinding must be assigned before the watcher
 * is attached, since the watcher reads it on every edit; onDestroy detaches the watcher again.
 */
package com.zhy.qianyan.ui.setting.account

import app.account3.ModifyPasswordViewModel
import app.account3.PasswordResultHandler
import app.account3.modifyPasswordCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ModifyPasswordBinding
@AndroidEntryPoint
@Router(host = "app", path = "/app/modify_password", scheme = "")
class ModifyPasswordActivity : Hilt_ModifyPasswordActivity() {

    /**
     * Obtained through the viewModels delegate, so the same instance is kept across configuration
     * changes for as long as the activity's ViewModelStore lives.
     */
    val viewModel by viewModels<ModifyPasswordViewModel>()
    lateinit var mBinding: ModifyPasswordBinding

    /**
     * One watcher object serves both fields, so setWatchingEnabled can add and remove the same
     * instance. It reads both bound fields rather than its arguments, so an edit in either field
     * rechecks the pair.
     */
    private val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val p1 = mBinding.newPassword.text.toString()
            val p2 = mBinding.confirmPassword.text.toString()
            // Example: "abc123" in both fields has length 6 and matches, so the button is enabled;
            // "abc12" fails the length check, and "abc123" against "abc124" fails the match.
            mBinding.submitButton.isEnabled = (p1.length >= 6 && p1 == p2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each lookup throws NullPointerException naming the missing id; the views at some ids are
        // only checked for presence and are not kept in the binding.
        val view = layoutInflater.inflate(2131492962, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val submitButton = ViewBindings.findChildViewById<Button>(view, 2131296721)
            ?: throw missingView(2131296721)
        val confirmPassword = ViewBindings.findChildViewById<EditText>(view, 2131297564)
            ?: throw missingView(2131297564)
        ViewBindings.findChildViewById<ImageView>(view, 2131297565)
            ?: throw missingView(2131297565)
        val confirmToggle = ViewBindings.findChildViewById<ImageView>(view, 2131297566)
            ?: throw missingView(2131297566)
        val newPassword = ViewBindings.findChildViewById<EditText>(view, 2131297567)
            ?: throw missingView(2131297567)
        ViewBindings.findChildViewById<ImageView>(view, 2131297569)
            ?: throw missingView(2131297569)
        val newToggle = ViewBindings.findChildViewById<ImageView>(view, 2131297573)
            ?: throw missingView(2131297573)
        ViewBindings.findChildViewById<TextView>(view, 2131298043)
            ?: throw missingView(2131298043)
        ViewBindings.findChildViewById<TextView>(view, 2131298156)
            ?: throw missingView(2131298156)
        val layout = view as ConstraintLayout
        mBinding = ModifyPasswordBinding(layout, submitButton, confirmPassword, confirmToggle, newPassword, newToggle)
        setContentView(layout)
        this.setTitleResId(R.string.account_modifypassword)

        // The password variation masks the typed characters and takes effect only together with
        // TYPE_CLASS_TEXT.
        mBinding.newPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        mBinding.newToggle.setOnClickListener {
            // HideReturnsTransformationMethod shows the entered characters in plain text; this
            // listener sets nothing else.
            mBinding.newPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }

        mBinding.confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        mBinding.confirmToggle.setOnClickListener {
            mBinding.confirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }

        // Attached only after mBinding is assigned, because the watcher dereferences mBinding on
        // the first edit.
        setWatchingEnabled(true)
        // The password is read when the button is tapped. The coroutine runs in viewModelScope, so
        // it is cancelled when the view model is cleared, not when the activity is recreated.
        mBinding.submitButton.setOnClickListener { viewModel.viewModelScope.launch { viewModel.modifyPasswordCoroutine(mBinding.newPassword.text.toString()) } }

        val handler = PasswordResultHandler(this)
        // Observed with the activity as lifecycle owner, so results are delivered only while it is
        // at least started and no longer after it is destroyed.
        viewModel.uiState.observe(this) { handler.invoke(it) }
    }

    /**
     * Calls must be paired: enabling twice registers the watcher twice on each field, and each
     * disable call removes only one registration per field.
     */
    fun setWatchingEnabled(enabled: Boolean) {
        if (enabled) {
            mBinding.newPassword.addTextChangedListener(passwordWatcher)
            mBinding.confirmPassword.addTextChangedListener(passwordWatcher)
        } else {
            mBinding.newPassword.removeTextChangedListener(passwordWatcher)
            mBinding.confirmPassword.removeTextChangedListener(passwordWatcher)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same watcher instance from both fields, undoing the registration made in
        // onCreate.
        this.setWatchingEnabled(false)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
