/*
 * Holds a card's ConstraintLayout root, icon, shaped avatar and label as given; there is no
 * inflate or bind, so the caller finds the views.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class IconLabelCardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView label;

  /**
   * Parameters come in the order icon, label, root, avatar, which differs from the field order, so
   * callers must follow this signature.
   */
  public IconLabelCardBinding(@NonNull ImageView icon, @NonNull TextView label,
      @NonNull ConstraintLayout root, @NonNull ShapeableImageView avatar) {
    this.root = root;
    this.icon = icon;
    this.avatar = avatar;
    this.label = label;
  }
}
