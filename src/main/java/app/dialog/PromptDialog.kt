package app.dialog

import android.content.Context
import app.belnelia.PromptPresenter
import app.ui.binding.CheckBoxFrameBinding
import androidx.appcompat.app.AppCompatDialog

class PromptDialog(context: Context, themeId: Int) : AppCompatDialog(context, themeId) {

    lateinit var binding: CheckBoxFrameBinding
    var openCallback: (() -> Unit)? = null
    var closeCallback: (() -> Unit)? = null
    var confirmCallback: PromptConfirmListener? = null
    var cancelCallback: PromptCancelListener? = null
    var presenter: PromptPresenter? = null

    // What each part of the layout does when clicked; the screen that shows the dialog sets them.
    var onLeftClick: () -> Unit = {}
    var onMiddleClick: () -> Unit = {}
    var onRightClick: () -> Unit = {}
    var onCheckClick: () -> Unit = {}
    var onBottomClick: () -> Unit = {}

}
