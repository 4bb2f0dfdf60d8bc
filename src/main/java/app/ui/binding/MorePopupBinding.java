/*
 * Holds the text views of a popup menu: a top item, four seat items and a bottom item, under a
 * LinearLayout root. The caller finds them and passes them in, and the constructor keeps each in
 * its field.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

/**
 * The views of more_popup, bound by its caller.
 */
public final class MorePopupBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView topView;

  @NonNull
  public final TextView firstSeat;

  @NonNull
  public final TextView secondSeat;

  @NonNull
  public final TextView thirdSeat;

  @NonNull
  public final TextView fourthSeat;

  @NonNull
  public final TextView bottomView;

  /**
   * No lookups happen here, so the caller must pass views in the order the parameters name them.
   */
  public MorePopupBinding(@NonNull LinearLayout root, @NonNull TextView topView, @NonNull TextView firstSeat, @NonNull TextView secondSeat, @NonNull TextView thirdSeat, @NonNull TextView fourthSeat, @NonNull TextView bottomView) {
    this.root = root;
    this.topView = topView;
    this.firstSeat = firstSeat;
    this.secondSeat = secondSeat;
    this.thirdSeat = thirdSeat;
    this.fourthSeat = fourthSeat;
    this.bottomView = bottomView;
  }
}
