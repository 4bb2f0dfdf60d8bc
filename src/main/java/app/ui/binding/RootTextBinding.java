/*
 * Holds a ConstraintLayout root and one label passed in by the caller; no views are looked up
 * here.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootTextBinding {

    public final ConstraintLayout root;

    public final TextView label;

    public RootTextBinding(ConstraintLayout rootView, TextView textView) {
        this.root = rootView;
        this.label = textView;
    }
}
