/*
 * Pairs an icon with a text view, both given by the caller and kept as final fields; there is no
 * root and no lookup.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class IconTextBinding {
  public final ImageView iconView;

  public final TextView textView;

  public IconTextBinding(@NonNull ImageView iconView, @NonNull TextView textView) {
    this.iconView = iconView;
    this.textView = textView;
  }
}
