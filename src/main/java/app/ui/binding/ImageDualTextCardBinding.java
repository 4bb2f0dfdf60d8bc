package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;

/**
 * The root is passed last, after the image, title and subtitle.
 */
public final class ImageDualTextCardBinding {
  public final ImageView imageView;

  public final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public ImageDualTextCardBinding(ImageView imageView, TextView titleText,
      TextView subtitleText, ConstraintLayout rootView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ImageView getRoot() {
    return imageView;
  }

}
