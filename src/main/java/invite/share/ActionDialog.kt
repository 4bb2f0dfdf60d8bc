/*
 * Dialog whose theme defaults to DEFAULT_FLAG and which holds optional confirm and cancel
 * callbacks for callers to set.
 */
package invite.share

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

class ActionDialog(context: Context, themeResId: Int = DEFAULT_FLAG) :
    AppCompatDialog(context, themeResId) {



    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
