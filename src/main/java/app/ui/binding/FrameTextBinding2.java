package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Keeps the frame and the text view it contains.
 */
public final class FrameTextBinding2 {
  public final FrameLayout frame;

  public final TextView textView;

  public FrameTextBinding2(FrameLayout frame, TextView textView) {
    this.frame = frame;
    this.textView = textView;
  }
}
