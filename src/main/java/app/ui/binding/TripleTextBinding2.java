/*
 * Holds title, subtitle and footer text views passed in by the caller; the root layout argument is
 * not kept, and the three TextViews are told apart only by argument order.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleTextBinding2 {
  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public TripleTextBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView footerView) {
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }
}
