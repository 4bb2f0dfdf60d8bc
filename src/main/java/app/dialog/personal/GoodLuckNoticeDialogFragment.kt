/*
 * Shows the good-luck notice as a full-width dialog. onCreateView checks for the required child
 * views and builds the binding. onViewCreated fills the binding from the current account and the
 * lighting status, and forwards view model states to a handler built from this fragment. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.dialog.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.diary.ClickActionListener
import app.gift.ClickHandler
import app.signing.RequestSigner
import app.signing.DensityUtils
import app.ui.binding.AvatarRowBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.view.AvatarView
import database.dao.MultiActionFunction

/**
 * 好运提示对话框
 */
class GoodLuckNoticeDialogFragment : HiltDialogFragmentBase() {
    val viewModel: GoodLuckNoticeViewModel by viewModels()
    /**
     * Reads the int under dialogLightingStatus, which is 0 when there is no arguments bundle or no
     * such key. A value of 3 disables the button and shows the waiting text.
     */
    val lightingStatus by lazy { arguments?.getInt("dialogLightingStatus") ?: 0 }
    /**
     * Set in onCreateView and cleared in onDestroyView, while onViewCreated dereferences it with
     * !!, so it is only valid in between.
     */
    var binding: AvatarRowBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.TransBgDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_good_luck_notice, container, false)

        // 缺少必需的子视图时抛出异常
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val avatarView = view.findViewById<AvatarView>(R.id.avatarView) ?: missingView(R.id.avatarView)
        // These lookups only check that the views are present, and the binding does not keep them.
        view.findViewById<ImageView>(R.id.bgImage) ?: missingView(R.id.bgImage)
        view.findViewById<TextView>(R.id.titleText) ?: missingView(R.id.titleText)
        val nameText = view.findViewById<TextView>(R.id.nameText) ?: missingView(R.id.nameText)
        val iconView = view.findViewById<ImageView>(R.id.iconView) ?: missingView(R.id.iconView)
        view.findViewById<ConstraintLayout>(R.id.showDetailLayout) ?: missingView(R.id.showDetailLayout)
        val subText = view.findViewById<TextView>(R.id.subText) ?: missingView(R.id.subText)
        view.findViewById<ImageView>(R.id.closeButton) ?: missingView(R.id.closeButton)

        // Assumes the layout root is a ConstraintLayout, and any other root throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = AvatarRowBinding(root, avatarView, nameText, iconView, subText)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        // Applied in onStart, when the dialog has a window; if there is no window the call is
        // skipped.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val account = RequestSigner.currentAccount
        // With no current account the dialog closes before any listener or observer is set.
        if (account == null) {
            dismiss()
            return
        }

        val binding = binding!!
        // 加载头像
        binding.avatarView.setAvatarFromEntity(account)
        binding.iconView.setOnClickListener(ClickActionListener(3, this))

        val text = getString(R.string.good_luck_tag_dialog_sub_text)
        // The span bounds cover the last 12 characters, so a 30-character string gives 18 and 30.
        binding.subText.text = DensityUtils.createHighlightSpan(text.length - 12, text.length, text, "")

        // 状态为 3 时按钮不可点击
        binding.nameText.apply {
            isEnabled = lightingStatus != 3
            setText(if (lightingStatus == 3) R.string.good_luck_turn_on_dialog_waiting else R.string.good_luck_turn_on_dialog_lighting)
            setOnClickListener(ClickHandler(this@GoodLuckNoticeDialogFragment, 1))
        }

        // Each posted state goes to a new MultiActionFunction built with 4 and this fragment, and
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) { MultiActionFunction(4, this@GoodLuckNoticeDialogFragment).invoke(it) }
    }
}
