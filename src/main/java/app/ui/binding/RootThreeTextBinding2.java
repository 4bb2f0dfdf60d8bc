/*
 * Keeps three text views passed in by the caller, in argument order; the root layout argument is
 * accepted but not stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootThreeTextBinding2 {

    public final TextView first;

    public final TextView second;

    public final TextView third;

    public RootThreeTextBinding2(ConstraintLayout root, TextView first, TextView second, TextView third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
