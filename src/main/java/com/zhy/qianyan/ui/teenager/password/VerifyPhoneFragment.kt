/*
 * The layout is inflated by hand into a CodeCountdownBinding that lives only from onCreateView to
 * onDestroyView. onViewCreated then connects three parts: the countdown button asks LoginViewModel
 * for a code, the next button goes to FragmentClickListener, and the diary-detail view model's
 * uiState goes to GroupChatSetupHandler for as long as the view exists.
 */
package com.zhy.qianyan.ui.teenager.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.login.LoginViewModel
import app.message.GroupChatSetupHandler
import app.signing.RequestSigner
import app.teenager.TeenagerModeDiaryDetailViewModel
import app.teenager2.HiltVerifyPhoneFragment
import app.ui.binding.CodeCountdownBinding
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import mireren.FragmentClickListener

/**
 * The verify graph's phone step: a code is sent by SMS to the account's phone (type 4, the one
 * verify-code type the other screens leave free), FragmentClickListener (kind 1) checks it, and
 * GroupChatSetupHandler (kind 1) opens setPasswordFragment with the token the check returns.
 */
@AndroidEntryPoint
class VerifyPhoneFragment : HiltVerifyPhoneFragment() {
    var binding: CodeCountdownBinding? = null

    /**
     * This keeps the Lazy itself rather than delegating, so callers read it through value, and the
     * view model is created on first access.
     */
    val phoneViewModel = viewModels<TeenagerModeDiaryDetailViewModel>()

    private val codeViewModel: LoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_verify_phone, container, false)
        binding = CodeCountdownBinding(view as ConstraintLayout, view.findViewById(R.id.code_edit_text),
            view.findViewById(R.id.title), view.findViewById(R.id.phone), view.findViewById(R.id.verify_code_button))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding_ = binding!!
        // With no signed-in account or no phone, the empty string is shown, and it is also what
        // gets sent.
        val phone = RequestSigner.currentAccount?.phone.orEmpty()
        binding_.messageView.text = phone
        binding_.countdownButton.setOnClickListener {
            // The countdown starts on the tap itself, before the code is asked for.
            binding_.countdownButton.startCountdown()
            codeViewModel.verifyCode(4, phone)
        }
        view.findViewById<View>(R.id.next).setOnClickListener(FragmentClickListener(this, 1))
        // Observing with viewLifecycleOwner stops delivery at onDestroyView, after which binding
        // is null.
        phoneViewModel.value.uiState.observe(viewLifecycleOwner, GroupChatSetupHandler(1, this)::invoke)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
