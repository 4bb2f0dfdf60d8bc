package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Two text views plus their root layout; first and second follow the constructor argument order
 * and are also kept as first and second.
 */
public final class TextPairBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  public final TextView first;

  public final TextView second;

  public TextPairBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootLayout = rootLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.first = firstTextView;
    this.second = secondTextView;
  }

  /** The pair without its root, as the other holder of these two views builds it. */
  public TextPairBinding(TextView textView, TextView textView2) {
    this(null, textView, textView2);
  }
}
