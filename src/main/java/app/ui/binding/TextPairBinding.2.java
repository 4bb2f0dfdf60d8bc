package app.ui.binding;

import android.widget.TextView;

public final class TextPairBinding {

    public final TextView first;

    public final TextView second;

    public TextPairBinding(TextView textView, TextView textView2) {
        this.first = textView;
        this.second = textView2;
    }
}
