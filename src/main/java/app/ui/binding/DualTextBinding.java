package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds a horizontal-row root with a left and a right text.
 */
public final class DualTextBinding {
  public final LinearLayout root;

  public final TextView leftText;

  public final TextView rightText;

  public DualTextBinding(@NonNull LinearLayout root, @NonNull TextView leftText,
      @NonNull TextView rightText) {
    this.root = root;
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
