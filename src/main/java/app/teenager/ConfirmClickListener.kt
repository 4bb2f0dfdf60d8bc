package app.teenager

import android.view.View
import app.scrap5.TagPickerDialog

/** The tag picker's confirm: hands the tag under the wheel to the dialog's callback and closes it. */
class ConfirmClickListener(private val dialog: TagPickerDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.selectedTag?.let { dialog.onTagSelected(it) }
        dialog.dismiss()
    }
}
