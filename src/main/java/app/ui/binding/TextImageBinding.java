package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;

public final class TextImageBinding {
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;

    /**
     * The arguments come in the order icon, title, subtitle, then the root. The root is not
     * stored.
     */
    public TextImageBinding(
        ImageView iconView,
        TextView titleView,
        TextView subtitleView,
        ConstraintLayout constraintLayout
    ) {
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

  @NonNull
  public ImageView getRoot() {
    return iconView;
  }

}
