package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds a constraint-layout root, a ShapeableImageView and a plain ImageView. All three are final
 * and must be non-null.
 */
public final class ShapedImageBannerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView shapedImage;

  @NonNull
  public final ImageView image;

  public ShapedImageBannerBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView shapedImage, @NonNull ImageView image) {
    this.root = root;
    this.shapedImage = shapedImage;
    this.image = image;
  }
}
