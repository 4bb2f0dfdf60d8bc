/*
 * Builds the screen for setting a new password from a phone number and a verification code. It
 * inflates the layout by hand, checks that every required child view exists and keeps the needed
 * ones in a binding. It then wires the title bar, the send-code button, the two visibility toggles
 * and the submit button to listener objects that are each given this fragment. One shared text
 * watcher re-checks the whole form on each edit and turns submit on or off. The binding lives only
 * from onCreateView to onDestroyView, and every method here reads it with !!, so they may only run
 * while the view exists.
 */
package com.zhy.qianyan.ui.login

import app.article.adapter.LoginClickListener
import app.club.ResourceUtils
import androidx.navigation.fragment.NavHostFragment
import app.paging2.PermissionFragment as BaseLoginFragment
import app.login.LoginViewModel
import app.login.ModifyPasswordSendCodeListener
import app.login.ModifyPasswordStateObserver
import app.login.ModifyPasswordVisibilityListener
import app.login.PasswordVisibilityListener
import app.ui.binding.FragmentModifyPasswordBinding
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.activityViewModels
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.CountDownButton
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class ModifyPasswordFragment : BaseLoginFragment() {

    @JvmField
    var binding: FragmentModifyPasswordBinding? = null
    /**
     * activityViewModels scopes the view model to the host activity, so it is shared with that
     * activity's other fragments and outlives this fragment's view.
     */
    val viewModel: LoginViewModel by activityViewModels()

    /**
     * A single instance is registered on all four inputs, so removing it later only works because
     * the very same object is passed back.
     */
    private val textWatcher = object : TextWatcher {
        // The whole form is re-read on each change, not just the edited field, so editing any
        // input can turn submit on or off.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            val phone = binding!!.phoneInput.text.toString()
            val code = binding!!.codeInput.text.toString()
            val newPassword = binding!!.newPasswordInput.text.toString()
            val confirmPassword = binding!!.confirmPasswordInput.text.toString()

            // Submit is enabled only if the phone has 11 characters starting with 1, the code has
            // exactly 6, and the new password has at least 6 and equals the confirmation. For
            // example, 10000000000, 123456, abc123 and abc123 pass; abc12 fails the length check,
            // and abc123 against abc124 fails the match.
            val isValid = phone.length == 11 && phone.startsWith("1") &&
                          code.length == 6 &&
                          newPassword.length >= 6 &&
                          newPassword == confirmPassword

            binding!!.submitButton.isEnabled = isValid
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Old error hints on the inputs are taken away before a new request.
     */
    fun clearErrors() {
        binding!!.phoneInput.error = null
        binding!!.codeInput.error = null
    }

    /**
     * Adding the watcher twice without removing it would register it twice on each input, so each
     * edit would run the check twice; calls are paired in onViewCreated and onDestroyView.
     */
    fun updateTextWatchers(enable: Boolean) {
        if (enable) {
            binding!!.phoneInput.addTextChangedListener(textWatcher)
            binding!!.codeInput.addTextChangedListener(textWatcher)
            binding!!.newPasswordInput.addTextChangedListener(textWatcher)
            binding!!.confirmPasswordInput.addTextChangedListener(textWatcher)
        } else {
            binding!!.phoneInput.removeTextChangedListener(textWatcher)
            binding!!.codeInput.removeTextChangedListener(textWatcher)
            binding!!.newPasswordInput.removeTextChangedListener(textWatcher)
            binding!!.confirmPasswordInput.removeTextChangedListener(textWatcher)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the layout is built on its own and returned to the fragment
        // system rather than attached here.
        val view = inflater.inflate(2131493131, null, false)
        // Every child view is required; the id of the first missing one is reported
        var id = 2131296721
        run lookup@{
            val submitButton = ViewBindings.findChildViewById(view, id) as Button? ?: return@lookup
            id = 2131297564
            val confirmPasswordInput = ViewBindings.findChildViewById(view, id) as EditText? ?: return@lookup
            id = 2131297565
            // Checked only for presence and not kept; the binding is built from a subset of the
            // views looked up.
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297566
            val confirmPasswordToggle = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297567
            val newPasswordInput = ViewBindings.findChildViewById(view, id) as EditText? ?: return@lookup
            id = 2131297569
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297573
            val newPasswordToggle = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297595
            val phoneInput = ViewBindings.findChildViewById(view, id) as EditText? ?: return@lookup
            id = 2131297596
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131298022
            val statusBar = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            id = 2131298043
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131298156
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131298159
            val titleBar = ViewBindings.findChildViewById(view, id) as CommonTitleBar? ?: return@lookup
            id = 2131298328
            val sendCodeButton = ViewBindings.findChildViewById(view, id) as CountDownButton? ?: return@lookup
            id = 2131298329
            val codeInput = ViewBindings.findChildViewById(view, id) as EditText? ?: return@lookup
            id = 2131298331
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup

            // Reached only when every lookup succeeded; the root must be a ConstraintLayout or
            // this cast throws.
            val root = view as ConstraintLayout
            binding = FragmentModifyPasswordBinding(
                root, submitButton, confirmPasswordInput, confirmPasswordToggle, newPasswordInput,
                newPasswordToggle, phoneInput, statusBar, titleBar, sendCodeButton, codeInput
            )
            return root
        }
        // Reached only after an early return from the lookup block; getResourceName turns the
        // remembered id into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watchers are removed before binding is cleared, because the removal dereferences
        // binding and would throw once it is null.
        updateTextWatchers(false)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the spacer view the platform status_bar_height dimension, looked up by name in the
        // android package, so the content below starts under the system status bar.
        binding!!.statusBar.layoutParams = binding!!.statusBar.layoutParams.apply {
            val resources = ResourceUtils.getResources(binding!!.statusBar, "getContext(...)")
            height = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android")
            )
        }
        binding!!.titleBar.run {
            // Back leaves this screen for the login screen it was opened from.
            setListeners(backListener = { NavHostFragment.findNavController(this@ModifyPasswordFragment).popBackStack() })
        }

        binding!!.sendCodeButton.setOnClickListener(ModifyPasswordSendCodeListener(this))

        updateTextWatchers(true)
        // Both password inputs start masked as text passwords; their toggles are wired through
        // separate listener objects.
        binding!!.newPasswordInput.setInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        binding!!.newPasswordToggle.setOnClickListener(
            PasswordVisibilityListener(0, this)
        )

        binding!!.confirmPasswordInput.setInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        binding!!.confirmPasswordToggle.setOnClickListener(
            ModifyPasswordVisibilityListener(this)
        )
        binding!!.submitButton.setOnClickListener(
            LoginClickListener(1, this)
        )

        // One observer instance serves every emission; with viewLifecycleOwner, LiveData delivers
        // only while the view is at least started and drops the observer when the view is
        // destroyed.
        val stateObserver = ModifyPasswordStateObserver(this, 0)
        viewModel.uiState.observe(viewLifecycleOwner) { stateObserver.invoke(it) }
    }
}
