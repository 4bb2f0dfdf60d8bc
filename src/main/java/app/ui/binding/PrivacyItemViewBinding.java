/*
 * Groups five already-created views of one privacy item into final fields: a main and a minor
 * text, an icon, a further text and a switch. It inflates and looks up nothing, so the caller must
 * supply each view.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The views of privacy_item: label, minor text, icon, text and the switch.
 */
public final class PrivacyItemViewBinding {
  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView minorText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final SwitchCompat switchCompat;

  public PrivacyItemViewBinding(@NonNull TextView mainText, @NonNull TextView minorText,
      @NonNull ImageView icon, @NonNull TextView text, @NonNull SwitchCompat switchCompat) {
    this.mainText = mainText;
    this.minorText = minorText;
    this.icon = icon;
    this.text = text;
    this.switchCompat = switchCompat;
  }
}
