package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a label and three switches in fixed first, second, third order. The root is kept as root.
 */
public final class SwitchRowBinding {
  @NonNull
  public final ConstraintLayout root;

  public final TextView labelText;

  public final SwitchCompat switchFirst;

  public final SwitchCompat switchSecond;

  public final SwitchCompat switchThird;

  public SwitchRowBinding(@NonNull ConstraintLayout root, @NonNull TextView labelText,
      @NonNull SwitchCompat switchFirst, @NonNull SwitchCompat switchSecond,
      @NonNull SwitchCompat switchThird) {
    this.root = root;
    this.labelText = labelText;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.switchThird = switchThird;
  }

}
