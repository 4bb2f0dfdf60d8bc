/*
 * Keeps three text views passed in by the caller, in argument order; the ConstraintLayout root
 * argument is accepted but not stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeTextBinding {

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public ThreeTextBinding(ConstraintLayout rootView, TextView textView, TextView textView2, TextView textView3) {
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }
}
