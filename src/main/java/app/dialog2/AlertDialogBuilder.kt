package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.ui.binding.AlertDialogBinding
import com.zhy.qianyan.R

/**
 * The app's message dialog: an optional title, the message, an optional tip, extra text and check
 * box, and up to three buttons. The positive button shows "确定" until its text is set; the others
 * show once their text is set. A click runs the button's listener and then dismisses the dialog.
 */
class AlertDialogBuilder(context: Context) : Dialog(context, R.style.center_no_background_style) {
    @JvmField
    val binding: AlertDialogBinding = AlertDialogBinding.inflate(LayoutInflater.from(context))

    @JvmField
    var positiveListener: Function0<*> = {}

    @JvmField
    var negativeListener: Function0<*> = {}

    @JvmField
    var neutralListener: Function0<*> = {}

    init {
        setContentView(binding.root)
        binding.positiveButton.setOnClickListener(DismissAfterActionClickListener(this))
        binding.negativeButton.setOnClickListener(DismissAfterActionClickListenerB(this))
        binding.neutralButton.setOnClickListener {
            neutralListener.invoke()
            dismiss()
        }
        binding.tipText.setOnClickListener { binding.checkBox.toggle() }
    }

    override fun setTitle(title: CharSequence?) {
        binding.titleView.text = title
        binding.titleView.isVisible = true
    }

    override fun setTitle(@StringRes titleId: Int) = setTitle(context.getText(titleId))

    fun hideTitle() {
        binding.titleView.isVisible = false
    }

    fun setMessage(message: CharSequence?) {
        binding.messageView.text = message
    }

    fun setMessage(@StringRes messageId: Int) = setMessage(context.getText(messageId))

    fun setPositiveText(text: CharSequence?) {
        binding.positiveButton.text = text
        binding.positiveButton.isVisible = true
    }

    fun setPositiveText(@StringRes textId: Int) = setPositiveText(context.getText(textId))

    fun setNegativeText(text: CharSequence?) {
        binding.negativeButton.text = text
        binding.negativeButton.isVisible = true
    }

    fun setNegativeText(@StringRes textId: Int) = setNegativeText(context.getText(textId))

    fun setNeutralText(text: CharSequence?) {
        binding.neutralButton.text = text
        binding.neutralButton.isVisible = true
    }

    fun setNeutralText(@StringRes textId: Int) = setNeutralText(context.getText(textId))

    /**
     * Shows the check box row; tapping its tip toggles the box as well.
     */
    fun setHasCheckbox(hasCheckbox: Boolean) {
        binding.checkBox.isVisible = hasCheckbox
        binding.tipText.isVisible = hasCheckbox
    }

    fun isChecked(): Boolean = binding.checkBox.isChecked

    fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    fun setPositiveButton(listener: () -> Unit) {
        positiveListener = listener
    }

    fun setNegativeButton(listener: () -> Unit) {
        negativeListener = listener
    }
}
