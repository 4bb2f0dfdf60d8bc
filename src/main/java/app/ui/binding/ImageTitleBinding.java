/*
 * Holds an icon, title and subtitle texts and a constraint layout root. The constructor takes them
 * as image, title, subtitle and then layout, an order unlike the field order.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTitleBinding {

    public final ConstraintLayout root;

    public final TextView title;

    public final ImageView icon;

    public final TextView subtitle;

    public ImageTitleBinding(ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
        this.title = textView;
        this.icon = imageView;
        this.subtitle = textView2;
    }
}
