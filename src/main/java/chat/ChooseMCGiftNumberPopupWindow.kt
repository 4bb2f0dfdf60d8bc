package chat

import android.content.Context
import android.widget.PopupWindow

/**
 * The gift count chooser of the mic seats' gift panel; onNumberSelected takes the chosen count.
 */
class ChooseMCGiftNumberPopupWindow(context: Context) : PopupWindow(context) {
    var onNumberSelected: (Int) -> Unit = {}
}
