/*
 * Shows a fixed-width dialog that cannot be dismissed by back or outside taps, with a label of
 * clickable policy text and two buttons. The host sets onChoice before showing; the secondary
 * button reports 0 and the primary button 1, each after logging an analytics event, and then the
 * dialog dismisses itself.
 */
package app.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import android.text.method.LinkMovementMethod

import androidx.fragment.app.DialogFragment

import app.flags.PolicySpanBuilder
import app.push.PushState
import app.ui.binding.ButtonTextButtonBinding

import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils

/**
 * 未成年弹窗
 */

class ConfirmDialog: DialogFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ButtonTextButtonBinding? = null
    private val binding: ButtonTextButtonBinding
        get() = _binding!!

    /**
     * Called once per button press with 0 or 1; if it is null the choice is dropped but the dialog
     * still closes.
     */
    var onChoice: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ButtonTextButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Width is 80% of the screen, truncated: a 1080 px display gives 864 px, and height wraps
        // the content.
        val width = DeviceInfoUtils.getDisplayMetrics(requireContext()).widthPixels
        dialog?.window?.setLayout(
            (width * 0.8F).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MobclickAgent.onEvent(PushState.appContext, "complete_info", "未成年-弹窗")
        // Without LinkMovementMethod the policy spans set below would render but not respond to
        // taps.
        binding.label.movementMethod = LinkMovementMethod.getInstance()
        val builder = PolicySpanBuilder.buildPolicySpans(getString(R.string.protocol_weinianren))
        binding.label.text = builder
        binding.secondaryButton.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.secondary_button -> {
                MobclickAgent.onEvent(PushState.appContext, "complete_info", "未成年-不同意")
                onChoice?.invoke(0)
                dismiss()
            }
            R.id.primary_button -> {
                MobclickAgent.onEvent(PushState.appContext, "complete_info", "未成年-同意")
                onChoice?.invoke(1)
                dismiss()
            }
        }
    }

}
