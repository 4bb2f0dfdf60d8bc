/*
 * First step of setting a 4-digit code: it inflates a code-input layout and enables the action
 * once four characters are entered. On tap it navigates to ConfirmPasswordFragment, passing the
 * entered code and the type from its own navigation arguments. Nothing is saved here; the code
 * lives only in the input and the navigation arguments. The field is cleared on every resume, so
 * coming back to this screen starts empty with the action disabled.
 */
package com.zhy.qianyan.ui.teenager.password

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.teenager2.HiltSetPasswordFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity
import com.zhy.qianyan.view.CodeEditText
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CodeInputBinding
import app.teenager.SetPasswordFragmentArgs

@AndroidEntryPoint
class SetPasswordFragment : HiltSetPasswordFragment() {

    val navArgs: SetPasswordFragmentArgs by navArgs()

    @JvmField
    var binding: CodeInputBinding? = null

    /**
     * Read lazily from the navigation arguments and forwarded unchanged to the confirm step.
     */
    val type by lazy { navArgs.type }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131493144, null, false)
        // Every view the layout requires must be present, otherwise the missing id is reported
        var id = 2131296693
        val codeEditText = ViewBindings.findChildViewById<CodeEditText>(view, id)
        if (codeEditText != null) {
            id = 2131296809
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = 2131297464
                val labelView = ViewBindings.findChildViewById<TextView>(view, id)
                if (labelView != null) {
                    id = 2131298156
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        // The two other views are looked up only to check that they exist.
                        val binding_ = CodeInputBinding(view as ConstraintLayout, codeEditText, labelView)
                            .also { binding = it }
                        return view
                    }
                }
            }
        }
        // Because id is reassigned before each lookup, the message names the view that was
        // missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the confirm step. Clearing fires
        // onTextChanged with length 0, so the action is disabled again.
        binding!!.codeInput.text?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        if (activity is TeenagerModePasswordActivity) {
            // Set to false whenever this view is created, the same as in the confirm step.
            activity.setTeenagerModeEnabled(enabled = false)
        }

        val binding_ = binding!!
        binding_.codeInput.apply {
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) = Unit

                // Any length other than exactly 4, including a null s, disables the action.
                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    // The action is enabled only once all 4 digits are entered
                    binding!!.labelView.isEnabled = s?.length == 4
                }

                override fun afterTextChanged(s: Editable?) = Unit

            })
            // Focus the code input and bring up the keyboard shortly after the view appears
            postDelayed({
                // The 100 ms delay moves focus and the keyboard request past onViewCreated. A
                // failed service cast skips showSoftInput.
                requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(this, 0)

            }, 100L)

        }
        binding_.labelView.setOnClickListener {
            // The length is not checked here; the click can only happen while the action is
            // enabled, which needs exactly four characters.
            val password = binding!!.codeInput.text?.toString() ?: return@setOnClickListener
            // The entry is sent as the password argument, which the confirm step reads as
            // expectedPassword; type is forwarded so both steps use the same value.
            findNavController().navigate(
                SetPasswordFragmentDirections.actionSetPasswordFragmentToConfirmPasswordFragment(
                    password = password, type = type
                )
            )
        }
    }


}
