package app.ui

import android.view.View
import app.dialog.personal.ModifyNameDialogFragment

/** The name dialog's confirm (kind 1): hands the entered name to the dialog's callback. */
class ConfirmClickListener(private val kind: Int, private val dialog: ModifyNameDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onNameChanged(dialog.binding!!.nameEdit.text.toString().trim())
    }
}
