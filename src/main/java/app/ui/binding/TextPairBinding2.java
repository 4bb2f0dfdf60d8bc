package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The root is accepted but not stored; only the two text views are kept.
 */
public final class TextPairBinding2 {
  public final TextView firstText;

  public final TextView secondText;

  public TextPairBinding2(ConstraintLayout rootView, TextView firstText,
      TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
