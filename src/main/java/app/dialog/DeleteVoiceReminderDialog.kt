package app.dialog

import android.content.Context
import app.dialog2.AlertDialogBuilder
import com.zhy.qianyan.R

/**
 * Asks before a recorded voice is deleted. Confirming with the box ticked runs onStopReminding,
 * which also keeps the question from being asked again; confirming without it runs onDelete.
 */
object DeleteVoiceReminderDialog {
    fun show(context: Context, onStopReminding: () -> Unit, onDelete: () -> Unit) {
        val dialog = AlertDialogBuilder(context)
        dialog.setMessage("确定删除这段语音吗？")
        dialog.setHasCheckbox(true)
        dialog.binding.tipText.text = "不再提醒"
        dialog.setNegativeText(R.string.cancel)
        dialog.setPositiveButton { if (dialog.isChecked()) onStopReminding() else onDelete() }
        dialog.show()
    }
}
