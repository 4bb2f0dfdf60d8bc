/*
 * Keeps two text views passed in by the caller; the ConstraintLayout root argument is accepted but
 * not stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding {

    public final TextView firstText;

    public final TextView secondText;

    public TwoTextBinding(ConstraintLayout rootView, TextView textView, TextView textView2) {
        this.firstText = textView;
        this.secondText = textView2;
    }
}
