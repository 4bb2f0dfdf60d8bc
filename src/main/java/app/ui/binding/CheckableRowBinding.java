/*
 * Pairs a title text view with a container view, filled from either of two constructors: one takes
 * a LinearLayout as the container, the other takes a check box.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckableRowBinding {
  @NonNull
  public final View containerView;

  @NonNull
  public final TextView titleView;

  public CheckableRowBinding(@NonNull TextView titleView, @NonNull LinearLayout containerView) {
    this.titleView = titleView;
    this.containerView = containerView;
  }

  /**
   * Only the check box and the title are kept; rootView and the two buttons are accepted but not
   * stored.
   */
  public CheckableRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox containerView,
      @NonNull TextView titleView, @NonNull Button button1, @NonNull Button button2) {
    this.containerView = containerView;
    this.titleView = titleView;
  }

}
