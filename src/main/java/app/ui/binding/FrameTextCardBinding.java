/*
 * Holds four supplied views: a frame, a card layout and two labels. The frame is the root that
 * getRoot returns.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;

public final class FrameTextCardBinding {

    public final FrameLayout frame;

    public final TextView label;

    public final ConstraintLayout card;

    public final TextView caption;

    public FrameTextCardBinding(FrameLayout frameLayout, TextView textView, ConstraintLayout constraintLayout, TextView textView2) {
        this.frame = frameLayout;
        this.label = textView;
        this.card = constraintLayout;
        this.caption = textView2;
    }

  /**
   * Returns frame, the constructor's first argument; card is a separate layout and is not the
   * root.
   */
  @NonNull
  public FrameLayout getRoot() {
    return frame;
  }
}
