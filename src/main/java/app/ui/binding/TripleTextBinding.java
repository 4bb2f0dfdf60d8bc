package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleTextBinding {
    public final TextView detailView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Stores the title, subtitle and detail text views in argument order. The root layout is not
     * stored.
     */
    public TripleTextBinding(
        ConstraintLayout constraintLayout,
        TextView titleView,
        TextView subtitleView,
        TextView detailView
    ) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }
}
