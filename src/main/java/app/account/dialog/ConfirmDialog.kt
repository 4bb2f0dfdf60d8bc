/*
 * Creates an AppCompatDialog with a given theme. It holds two optional Boolean callbacks, a
 * nullable row binding, and a companion constant of 0.
 */
package app.account.dialog

import android.content.Context
import app.ui.binding.CheckableRowBinding
import androidx.appcompat.app.AppCompatDialog

class ConfirmDialog( context: Context, themeResId: Int): AppCompatDialog(context, themeResId) {

    var onCancelListener: ((Boolean) -> Unit)? = null
    var onConfirmListener: ((Boolean) -> Unit)? = null

    private var dialogBinding: CheckableRowBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
