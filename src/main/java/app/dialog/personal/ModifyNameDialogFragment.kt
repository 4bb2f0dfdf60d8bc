/*
 * Bottom sheet for editing a nickname. onCreateView checks for the required views and builds the
 * binding. onViewCreated prefills the field and the label from the arguments and wires the
 * listeners, and a text watcher keeps a length counter current. Because the watcher reads the
 * binding, onDestroyView detaches it before clearing the binding.
 */
package app.dialog.personal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ConfirmClickListener
import app.ui.binding.ModifyNameBinding
import app.ui.sheet2.BaseSheetFragment
import app.util.EditTextUtils
import com.zhy.qianyan.R

class ModifyNameDialogFragment : BaseSheetFragment() {
    @JvmField
    var binding: ModifyNameBinding? = null
    /**
     * Defaults to a no-op until a caller assigns it.
     */
    @JvmField
    var onNameChanged: (String) -> Unit = {}
    /**
     * Null when there are no arguments or no nickname key.
     */
    internal val nameArgument by lazy { arguments?.getString("nickname") }
    /**
     * An empty string when missing, so it is always usable as non-null text.
     */
    internal val defaultName by lazy { arguments?.getString("defaultNickname") ?: "" }
    private val nameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Shows the current length over the limit of 12, so five characters give 5/12.
            val text = "${s.length}/12"
            binding!!.counterText.text = text
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_modify_nick_name, container, false)

        // 缺少必需的子视图时抛出异常
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val clearIcon = view.findViewById<ImageView>(R.id.clearIcon) ?: missingView(R.id.clearIcon)
        view.findViewById<ConstraintLayout>(R.id.bottomLayout) ?: missingView(R.id.bottomLayout)
        val nameText = view.findViewById<TextView>(R.id.nameText) ?: missingView(R.id.nameText)
        val nameEdit = view.findViewById<EditText>(R.id.nameEdit) ?: missingView(R.id.nameEdit)
        val counterText = view.findViewById<TextView>(R.id.counterText) ?: missingView(R.id.counterText)
        val confirmButton = view.findViewById<TextView>(R.id.confirmButton) ?: missingView(R.id.confirmButton)

        // Assumes a ConstraintLayout root, and any other root throws ClassCastException.
        val root = view as ConstraintLayout
        binding = ModifyNameBinding(root, clearIcon, nameText, nameEdit, counterText, confirmButton)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed before the binding is cleared, because the watcher dereferences binding with !!.
        binding!!.nameEdit.removeTextChangedListener(nameWatcher)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.nameEdit.postDelayed(HideKeyboardRunnable(binding.nameEdit, this), 200)

        // With a non-blank nickname argument, the field is filled with defaultName rather than
        // with that argument.
        if (!nameArgument.isNullOrBlank()) {
            EditTextUtils.setText(binding.nameEdit, defaultName)
        }
        // 初始昵称
        val nickName = if (!nameArgument.isNullOrBlank()) nameArgument else defaultName
        binding.nameText.text = "$nickName"
        // 确定
        binding.confirmButton.setOnClickListener(ConfirmClickListener(1, this))
        // 清空
        binding.clearIcon.setOnClickListener(ClearTextClickListener(this))
        binding.nameEdit.transformationMethod = SingleLineTransformationMethod.getInstance()
        // watcher
        binding.nameEdit.addTextChangedListener(nameWatcher)
    }
}//ModifyNameDialogFragment
