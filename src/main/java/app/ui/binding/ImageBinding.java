package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the root and its single image view.
 */
public final class ImageBinding {
  public final ImageView imageView;

  public final ConstraintLayout rootView;

  public ImageBinding(ConstraintLayout rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }
}
