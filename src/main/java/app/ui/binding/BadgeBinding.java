/*
 * Pairs an icon ImageView with a TextView stored as contentView; there is no inflate or bind, so
 * callers pass in existing views.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

public final class BadgeBinding {

    public final ImageView iconView;
    public final TextView contentView;


    public BadgeBinding(
        ImageView iconView,
        TextView textView
    ) {
        this.iconView = iconView;
        this.contentView = textView;
    }
}
