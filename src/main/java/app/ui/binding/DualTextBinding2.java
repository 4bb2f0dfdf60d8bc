/*
 * Holds a title and a subtitle text view given by the caller; the root layout argument is accepted
 * but not stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualTextBinding2 {
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public DualTextBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
