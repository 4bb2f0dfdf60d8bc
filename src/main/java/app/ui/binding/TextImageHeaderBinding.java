/*
 * Holds a header's title and the views on either side of it; the ConstraintLayout argument is not
 * kept.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextImageHeaderBinding {
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;

    /**
     * The left view becomes iconView and the right one becomes subtitleView.
     */
    public TextImageHeaderBinding(
        ImageView leftView,
        TextView titleView,
        TextView rightView,
        ConstraintLayout constraintLayout
    ) {
        this.titleView = titleView;
        this.iconView = leftView;
        this.subtitleView = rightView;
    }
}
