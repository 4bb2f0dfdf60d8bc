package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootFrameTextBinding {

    public final ConstraintLayout root;

    public final FrameLayout frame;

    public final TextView label;

    public RootFrameTextBinding(ConstraintLayout rootView, FrameLayout frameLayout, TextView textView) {
        this.root = rootView;
        this.frame = frameLayout;
        this.label = textView;
    }
}
