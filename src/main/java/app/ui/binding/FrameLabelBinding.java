/*
 * Pairs a FrameLayout root with its single label; the constructor stores both, and no lookup
 * happens here.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FrameLabelBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView label;

  public FrameLabelBinding(@NonNull FrameLayout root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }
}
