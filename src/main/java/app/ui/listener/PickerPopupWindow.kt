/*
 * Popup that only holds a nullable Int callback for a selection.
 */
package app.ui.listener

import android.widget.PopupWindow

class PickerPopupWindow : PopupWindow() {
    var onSelected: ((Int) -> Unit)? = null
}
