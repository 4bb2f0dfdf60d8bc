package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Pairs a root layout with its single text view, both stored as given.
 */
public final class TextRootBinding {

    public final ConstraintLayout root;

    public final TextView text;

    public TextRootBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.root = constraintLayout;
        this.text = textView;
    }
}
