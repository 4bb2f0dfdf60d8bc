/*
 * Shows the invite-code step of login and wires its buttons to listener objects that each receive
 * this fragment. The view binding exists only between onCreateView and onDestroyView, so binding
 * may be read only inside that window. onViewCreated sizes the status-bar spacer and shows the
 * invite-code field only when the app config requires it. It also routes LoginViewModel's uiState
 * to LoginStateCallback for as long as the view lives.
 */
package com.zhy.qianyan.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.AppViewModel
import app.flags.FlagStore
import app.login.InviteCodeBackClickListener
import app.login.ClickListener
import app.login.LoginStateCallback
import app.login.LoginViewModel
import app.login.SecondClickListener
import app.ui.binding.FragmentInviteCodeBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import javax.inject.Inject

@AndroidEntryPoint
class InviteCodeFragment : Hilt_InviteCodeFragment() {
    private var _binding: FragmentInviteCodeBinding?=null
    @Inject
    lateinit var mFlagUtils: FlagStore
    @Inject
    lateinit var mAppViewModel: AppViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInviteCodeBinding.inflate(inflater)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusBarView = binding.statusBar
        val lp = statusBarView.layoutParams
        val resources = statusBarView.context.resources
        // Looks up the platform's status_bar_height dimension by name so the spacer is exactly as
        // tall as the system status bar.
        lp.height = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
        statusBarView.layoutParams = lp

        // A missing config, or any value other than 1, counts as not required and hides the field.
        val isRequired = mAppViewModel.baseConfig.value?.inviteCodeRequired == 1
        binding.inviteCodeLayout.visibility = if (isRequired) View.VISIBLE else View.GONE
        lifecycleScope.launchWhenStarted {
            mFlagUtils.flowChange(true)
            if (isRequired){
                // Only when the field is shown, waits 100 ms and then puts the cursor after any
                // text already in the input.
                delay(100)
                binding.inviteCodeInput.setSelection(binding.inviteCodeInput.length())
            }
        }
        binding.apply {
            backButton.setOnClickListener(InviteCodeBackClickListener(this@InviteCodeFragment))
            actionText.setOnClickListener(ClickListener(this@InviteCodeFragment))
            // The option entries are visible only when the host is LoginActivity, yet their click
            // listeners are set in every host.
            optionText.visibility = if (activity is LoginActivity) View.VISIBLE else View.GONE
            optionText.setOnClickListener (SecondClickListener(this@InviteCodeFragment))
            optionLayer.visibility = if (activity is LoginActivity) View.VISIBLE else View.GONE
            optionLayer.setOnClickListener(SecondClickListener(this@InviteCodeFragment))
        }

        viewModel.uiState.observe(
            viewLifecycleOwner,
            LoginStateCallback(this@InviteCodeFragment)
        )
    }

    val viewModel: LoginViewModel by viewModels()

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding: FragmentInviteCodeBinding get() = _binding!!
}
