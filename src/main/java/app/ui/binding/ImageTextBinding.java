package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the root together with one image and one text view.
 */
public final class ImageTextBinding {
  public final ImageView imageView;

  public final ConstraintLayout rootView;

  public final TextView textView;

  public ImageTextBinding(ConstraintLayout rootView, ImageView imageView,
      TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }
}
