package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds an icon, a label and an editable input. No root view is passed or stored.
 */
public final class InputRowBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText input;

  public InputRowBinding(@NonNull ImageView icon, @NonNull TextView label,
      @NonNull EditText input) {
    this.icon = icon;
    this.label = label;
    this.input = input;
  }
}
