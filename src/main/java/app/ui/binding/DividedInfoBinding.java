package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds an image, two dividers and a caption. The dividers are typed as plain View, so only View
 * methods apply to them.
 */
public final class DividedInfoBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView caption;

  public DividedInfoBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull TextView caption) {
    this.image = image;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.caption = caption;
  }
}
