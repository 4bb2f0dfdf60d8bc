package app.dialog2

import android.widget.Toast

/**
 * The report's answer: its message is shown, and the dialog closes when the report went through.
 */
class ReportResultCallback(private val dialog: ReportDialog) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, message: String?) {
        dialog.context?.let { context ->
            if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        if (success) dialog.dismiss()
    }
}
