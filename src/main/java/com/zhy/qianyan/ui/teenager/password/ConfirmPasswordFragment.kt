/*
 * Second step of setting a 4-digit code: it inflates a code-input layout, enables the action once
 * four characters are typed, and on tap compares the entry with the password passed in the
 * navigation arguments. A mismatch shows a toast and pops the back stack to a fixed destination. A
 * match, when the host is TeenagerModePasswordActivity, launches SetPasswordJob in the view
 * model's scope. The result comes back through the view model's uiState to
 * ConfirmPasswordResultHandler. onCreateView must store the binding before onViewCreated runs,
 * because onViewCreated dereferences it.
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
import app.teenager2.HiltConfirmPasswordFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity
import com.zhy.qianyan.view.CodeEditText
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CodeInputBinding
import app.teenager.TeenagerModeDiaryDetailViewModel
import app.teenager.SetPasswordJob
import app.flags.ReminderToasts
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import app.teenager.ConfirmPasswordFragmentArgs
import app.teenager2.ConfirmPasswordResultHandler

@AndroidEntryPoint
class ConfirmPasswordFragment : HiltConfirmPasswordFragment() {

    val navArgs: ConfirmPasswordFragmentArgs by navArgs()

    @JvmField
    var binding: CodeInputBinding? = null

    /**
     * Read from the navigation arguments on first access. It holds the code typed on the set step,
     * which that step passes as password when navigating here.
     */
    val expectedPassword by lazy { navArgs.password }

    val type by lazy { navArgs.type }

    /**
     * Scoped to this fragment, so its viewModelScope outlives a re-created view and the job
     * launched there is not tied to the view lifecycle.
     */
    val viewModel: TeenagerModeDiaryDetailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and attachToRoot false; the fragment manager attaches the
        // returned root itself.
        val view = inflater.inflate(2131493141, null, false)
        // Every view the layout requires must be present, otherwise the missing id is reported
        var id = 2131296693
        val codeEditText = ViewBindings.findChildViewById<CodeEditText>(view, id)
        if (codeEditText != null) {
            id = 2131296809
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = 2131297464
                val actionView = ViewBindings.findChildViewById<TextView>(view, id)
                if (actionView != null) {
                    id = 2131298156
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        // Only the code input and the action view are kept; the other two lookups
                        // just check that the views exist.
                        val binding_ = CodeInputBinding(view as ConstraintLayout, codeEditText, actionView)
                            .also { binding = it }
                        return view
                    }
                }
            }
        }
        // id is reassigned before each lookup, so it holds the id that was being tried. If the
        // third lookup returns null, the exception names the third view's resource, not the first.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy; the listeners below read binding when an event
        // fires, not when they were registered.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        if (activity is TeenagerModePasswordActivity) {
            // This runs each time the view is created; SetPasswordJob later receives the host's
            // teenagerModeEnabled.
            activity.setTeenagerModeEnabled(enabled = false)
        }

        // Non-null here, because onCreateView either stored a binding or threw.
        val binding_ = binding!!
        binding_.codeInput.apply {

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) = Unit

                // A null s gives null == 4, which is false, so the action stays disabled; only
                // exactly four characters enable it.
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
                // The 100 ms delay moves focus and the keyboard request past onViewCreated. If the
                // service cast yields null, showSoftInput is skipped.
                requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(this, 0)
            }, 100L)

        }
        binding_.labelView.setOnClickListener {
            // If the text is null, the click does nothing. Otherwise the entry is captured before
            // the field is cleared.
            val password = binding!!.codeInput.text?.toString() ?: return@setOnClickListener

            // Clearing fires onTextChanged with length 0, which disables the action until four new
            // characters are typed.
            binding!!.codeInput.text?.clear()

            // A code that differs from the first entry goes back to the set-password screen.
            if (password != expectedPassword) {
                ReminderToasts.showShortToast(2131952014)
                // With inclusive false, the destination with that id stays on the back stack and
                // only the entries above it are removed.
                findNavController().popBackStack(2131297902, false)
                return@setOnClickListener
            }
            // Only a TeenagerModePasswordActivity host saves the code.
            if (activity is TeenagerModePasswordActivity) {
                // Runs in the view model's scope rather than a view scope. The result is not
                // returned here but reported through uiState.
                viewModel.viewModelScope.launch {
                    SetPasswordJob(viewModel, type, activity.teenagerModeEnabled, password).run()
                }
            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            // Bound to viewLifecycleOwner, so the observer goes away with the view and is added
            // again on each onViewCreated. A new handler is built for every emitted state.
            ConfirmPasswordResultHandler(this, activity).invoke(it)
        }

    }


}
