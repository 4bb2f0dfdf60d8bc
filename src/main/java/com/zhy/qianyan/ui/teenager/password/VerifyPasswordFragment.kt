/*
 * Asks for the existing 4-digit code. It inflates a layout with a code input, a title, a message
 * view and an action view. It sets the host TeenagerModePasswordActivity's flag to true and picks
 * the title from the host's teenagerModeEnabled. The message view gets a ButtonClickListener, and
 * the action gets a VerifyPasswordClickListener built from this fragment and the host. The outcome
 * comes back through the view model's uiState to VerifyPasswordResultHandler.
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
import app.teenager2.HiltVerifyPasswordFragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity
import com.zhy.qianyan.view.CodeEditText
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CodeInputBinding2
import app.teenager.TeenagerModeDiaryDetailViewModel
import app.teenager2.VerifyPasswordClickListener
import app.diary.ButtonClickListener
import app.teenager2.VerifyPasswordResultHandler

@AndroidEntryPoint
class VerifyPasswordFragment : HiltVerifyPasswordFragment() {

    @JvmField
    var binding: CodeInputBinding2? = null

    /**
     * Scoped to this fragment, so the state it emits survives view re-creation.
     */
    val viewModel: TeenagerModeDiaryDetailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131493145, null, false)
        // Every view the layout requires must be present, otherwise the missing id is reported
        var id = 2131296693
        val codeEditText = ViewBindings.findChildViewById<CodeEditText>(view, id)
        if (codeEditText != null) {
            id = 2131296809
            val titleView = ViewBindings.findChildViewById<TextView>(view, id)
            if (titleView != null) {
                id = 2131296970
                val messageView = ViewBindings.findChildViewById<TextView>(view, id)
                if (messageView != null) {
                    id = 2131297464
                    val actionView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (actionView != null) {
                        id = 2131298156
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            // Four of the five looked-up views are kept; the last one is only
                            // checked for presence.
                            binding = CodeInputBinding2(
                                view as ConstraintLayout, codeEditText, titleView, messageView, actionView
                            )
                            return view
                        }
                    }
                }
            }
        }
        // id was reassigned before each lookup, so the message names the view that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy; the text watcher reads binding at event time.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getActivity() can return null. Then the is-check fails and the title keeps the layout's
        // text, but the listeners below are still attached, with a null activity.
        val activity = getActivity()
        if (activity is TeenagerModePasswordActivity) {
            // Set to true here, while the set and confirm steps set it to false.
            activity.setTeenagerModeEnabled(enabled = true)

            val binding_ = binding!!
            // The title is chosen from teenagerModeEnabled as read right after the setter call.
            binding_.titleView.setText(
                if (activity.teenagerModeEnabled) R.string.verify_password_teenager
                else R.string.verify_password
            )
        }


        // This is separate from the binding_ inside the if-block, so the listeners are attached
        // whatever the host is.
        val binding_ = binding!!
        // Forgot password: a code sent by SMS to the account's phone lets a new password be set.
        binding_.messageView.setOnClickListener(ButtonClickListener(2, this))
        binding_.codeInput.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) = Unit

                // Exactly four characters enable the action; a null s or any other length disables
                // it.
                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    // The action is enabled only once all 4 digits are entered
                    binding!!.actionView.isEnabled = s?.length == 4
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
        // The listener gets only the fragment and the possibly null host, not the entered text.
        binding_.actionView.setOnClickListener(
            VerifyPasswordClickListener(
                this, activity
            )
        )
        // One VerifyPasswordResultHandler is created when observing starts, and its invoke runs
        // for each state. The observer is removed along with the view.
        viewModel.uiState.observe(
            viewLifecycleOwner, VerifyPasswordResultHandler(this, activity)::invoke
        )
    }


}
