package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootThreeTextBinding {

    public final ConstraintLayout root;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public RootThreeTextBinding(ConstraintLayout rootView, TextView textView, TextView textView2, TextView textView3) {
        this.root = rootView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }
}
