package app.ui.binding;

import android.view.View;

public final class PairViewBinding {

    public final View firstView;
    public final View secondView;

    /**
     * Stores two views in argument order, with no type or null checks.
     */
    public PairViewBinding(View view, View view2) {
        this.firstView = view;
        this.secondView = view2;
    }
}
