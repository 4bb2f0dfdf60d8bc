/*
 * Holds a FrameLayout and a check box passed in by the caller; it stores them and does nothing
 * else.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class CheckFrameBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout container;

  public CheckFrameBinding(@NonNull FrameLayout container, @NonNull CheckBox checkBox) {
    this.container = container;
    this.checkBox = checkBox;
  }
}
