package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a linear-layout root, title and subtitle texts, and an extra ConstraintLayout. Each is
 * assigned once by the constructor.
 */
public final class DoubleLabelRowBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout extraLayout;

  public DoubleLabelRowBinding(@NonNull LinearLayout root,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout extraLayout) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.extraLayout = extraLayout;
  }
}
