package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

public final class BadgeBinding {

    public final ImageView iconView;


    /**
     * Only the icon is stored. The text view argument is not kept.
     */
    public BadgeBinding(
        ImageView iconView,
        TextView textView
    ) {
        this.iconView = iconView;
    }
}
