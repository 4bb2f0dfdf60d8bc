package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a title and a subtitle text. The root view passed in is not stored.
 */
public final class LabelPairBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public LabelPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
