/*
 * Holds a LinearLayout row with its icon and label, all supplied by the caller; the constructor
 * only stores them.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class IconTextRowAltBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public IconTextRowAltBinding(@NonNull LinearLayout root,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.label = label;
  }
}
