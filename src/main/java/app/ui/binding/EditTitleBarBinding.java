/*
 * Holds an editable field and a title bar taken from a ConstraintLayout; the layout itself is not
 * stored, so this binding offers no root view.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CommonEditText;
import com.zhy.qianyan.view.CommonTitleBar;

public final class EditTitleBarBinding {

    public final CommonEditText editText;

    public final CommonTitleBar titleBar;

    public EditTitleBarBinding(
        ConstraintLayout constraintLayout,
        CommonEditText editText,
        CommonTitleBar titleBar
    ) {
        this.editText = editText;
        this.titleBar = titleBar;
    }
}
