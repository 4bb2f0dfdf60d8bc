package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a row card. The root and an inner container are both ConstraintLayouts, kept as separate
 * fields alongside the icon and label.
 */
public final class RowCardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  public RowCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull ConstraintLayout container, @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.label = label;
  }
}
