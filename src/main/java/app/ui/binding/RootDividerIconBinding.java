/*
 * Holds a root layout with a divider, an icon and a label, all supplied by the caller. The divider
 * is kept as a plain View, so any view type can fill it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootDividerIconBinding {

    public final ConstraintLayout root;

    public final View divider;

    public final ImageView icon;

    public final TextView label;

    public RootDividerIconBinding(ConstraintLayout rootView, View view, ImageView imageView, TextView textView) {
        this.root = rootView;
        this.divider = view;
        this.icon = imageView;
        this.label = textView;
    }
}
