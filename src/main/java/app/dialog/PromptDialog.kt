package app.dialog

import android.content.Context
import app.belnelia.PromptPresenter
import app.ui.binding.CheckBoxFrameBinding
import e.y_2

class PromptDialog(context: Context, themeId: Int) : y_2(context, themeId) {

    lateinit var binding: CheckBoxFrameBinding
    var openCallback: (() -> Unit)? = null
    var closeCallback: (() -> Unit)? = null
    var confirmCallback: PromptConfirmListener? = null
    var cancelCallback: PromptCancelListener? = null
    var presenter: PromptPresenter? = null

}
