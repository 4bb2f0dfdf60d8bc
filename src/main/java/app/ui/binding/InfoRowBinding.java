/*
 * Holds a row's ConstraintLayout root with its icon, title and subtitle views, set straight from
 * the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InfoRowBinding {

    public final ConstraintLayout rootView;

    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;


    /**
     * Arguments come icon, title, subtitle, root; the first TextView is the title and the second
     * is the subtitle.
     */
    public InfoRowBinding(
        ImageView imageView,
        TextView textView,
        TextView textView2,
        ConstraintLayout constraintLayout
    ) {
        this.rootView = constraintLayout;
        this.titleView = textView;
        this.iconView = imageView;
        this.subtitleView = textView2;
    }
}
