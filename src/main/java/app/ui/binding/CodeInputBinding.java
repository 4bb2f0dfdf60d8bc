/*
 * Holds a CodeEditText and the TextView beside it; the ConstraintLayout passed to the constructor
 * is not kept, and there is no inflate method.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CodeEditText;

public final class CodeInputBinding {
    public final CodeEditText codeInput;
    public final TextView labelView;

    public CodeInputBinding(
        ConstraintLayout constraintLayout,
        CodeEditText codeEditText,
        TextView textView
    ) {
        this.codeInput = codeEditText;
        this.labelView = textView;
    }
}
