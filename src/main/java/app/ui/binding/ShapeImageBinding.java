package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.radiusview.RadiusTextView;

/**
 * Holds the root layout, the shaped avatar image and the rounded label text. All three are
 * required non-null and fixed at construction.
 */
public final class ShapeImageBinding {
  public final ConstraintLayout root;

  public final ShapeableImageView avatarImage;

  public final RadiusTextView labelText;

  public ShapeImageBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatarImage,
      @NonNull RadiusTextView labelText) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.labelText = labelText;
  }
}
