/*
 * Holds three text views given by the caller; the field named rootLayout is a TextView taken from
 * the second argument, and the ConstraintLayout root itself is not stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleSubtitleBinding {
  @NonNull
  public final TextView rootLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public TitleSubtitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rootLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
