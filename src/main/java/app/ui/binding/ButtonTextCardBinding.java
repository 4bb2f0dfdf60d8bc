package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the action button, shareImage, title and subtitle of a card layout. Each reference is final and
 * annotated non-null.
 */
public final class ButtonTextCardBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView growthValueText;

  @NonNull
  public final TextView titleText;

  public ButtonTextCardBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
      @NonNull ImageView shareImage, @NonNull TextView growthValueText, @NonNull TextView titleText) {
    this.actionButton = actionButton;
    this.shareImage = shareImage;
    this.growthValueText = growthValueText;
    this.titleText = titleText;
  }
}
