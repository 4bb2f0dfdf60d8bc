package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Holds an icon and an editable input. Both are final.
 */
public final class IconInputBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText input;

  public IconInputBinding(@NonNull ImageView icon, @NonNull EditText input) {
    this.icon = icon;
    this.input = input;
  }
}
