package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootThreeTextBinding {

    public final ConstraintLayout root;

    public final TextView firstText;


    /** The same view as {@link #firstText}, under the name that its callers use. */

    public final TextView first;

    public final TextView secondText;


    /** The same view as {@link #secondText}, under the name that its callers use. */

    public final TextView second;

    public final TextView thirdText;


    /** The same view as {@link #thirdText}, under the name that its callers use. */

    public final TextView third;

    public RootThreeTextBinding(ConstraintLayout rootView, TextView textView, TextView textView2, TextView textView3) {
        this.root = rootView;
        this.firstText = textView;
        this.first = this.firstText;
        this.secondText = textView2;
        this.second = this.secondText;
        this.thirdText = textView3;
        this.third = this.thirdText;
    }
}
