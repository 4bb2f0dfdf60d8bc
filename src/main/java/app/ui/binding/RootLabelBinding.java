package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLabelBinding {

    public final ConstraintLayout root;

    public final TextView label;

    public RootLabelBinding(ConstraintLayout rootView, TextView textView) {
        this.root = rootView;
        this.label = textView;
    }
}
