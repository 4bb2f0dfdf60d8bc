/*
 * Plain holder for a ConstraintLayout and four text views, each field fixed at construction;
 * nothing here inflates a layout or looks views up, so the caller supplies all five, and their
 * order decides which text is first through fourth.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds four texts in fixed order; the root is kept as root.
 */
public final class FourTextBinding {
  @NonNull
  public final ConstraintLayout root;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public FourTextBinding(@NonNull ConstraintLayout root, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

}
