package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of one layout: the root, a shapeable image and a plain image, all final and
 * non-null.
 */
public final class ShapedImageCardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView shapedImage;

  @NonNull
  public final ImageView image;

  public ShapedImageCardBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView shapedImage, @NonNull ImageView image) {
    this.root = root;
    this.shapedImage = shapedImage;
    this.image = image;
  }
}
