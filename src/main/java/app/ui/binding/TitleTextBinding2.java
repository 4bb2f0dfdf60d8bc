/*
 * Pairs a ConstraintLayout root with one TextView; both come from the caller, with no inflation or
 * lookup here.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleTextBinding2 {
    public final ConstraintLayout rootView;
    public final TextView textView;

    public TitleTextBinding2(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }
}
