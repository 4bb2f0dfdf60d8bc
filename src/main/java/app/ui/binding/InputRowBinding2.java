/*
 * Holds the title, icon, input field and action text of one row, as passed in by the caller; the
 * root layout argument is not kept.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputRowBinding2 {
  @NonNull
  public final TextView actionView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView titleView;

  /**
   * titleView and actionView are both TextViews, so only the argument order keeps them apart.
   */
  public InputRowBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ImageView iconView, @NonNull EditText inputView, @NonNull TextView actionView) {
    this.titleView = titleView;
    this.iconView = iconView;
    this.inputView = inputView;
    this.actionView = actionView;
  }
}
