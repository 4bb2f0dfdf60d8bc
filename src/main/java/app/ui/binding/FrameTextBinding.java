/*
 * Wraps a frame and a label supplied by the caller, with the frame serving as the root view.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

public final class FrameTextBinding {

    public final FrameLayout frame;

    public final TextView label;

    public FrameTextBinding(FrameLayout frameLayout, TextView textView) {
        this.frame = frameLayout;
        this.label = textView;
    }

  /**
   * Returns frame, the same view the constructor received first.
   */
  @NonNull
  public FrameLayout getRoot() {
    return frame;
  }
}
