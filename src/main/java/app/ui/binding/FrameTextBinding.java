package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameTextBinding {

    public final FrameLayout frame;

    public final TextView label;

    public FrameTextBinding(FrameLayout frameLayout, TextView textView) {
        this.frame = frameLayout;
        this.label = textView;
    }
}
