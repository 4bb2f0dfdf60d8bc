package app.ui.binding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a button and the ConstraintLayout container beside it. Both are final.
 */
public final class ButtonContainerBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout container;

  public ButtonContainerBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout container) {
    this.button = button;
    this.container = container;
  }
}
