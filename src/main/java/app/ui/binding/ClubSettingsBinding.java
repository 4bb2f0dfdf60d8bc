package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of club_settings.
 */
public final class ClubSettingsBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final SwitchCompat dynamicSwitch;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final SwitchCompat redTagsSwitch;

  @NonNull
  public final SwitchCompat remindSwitch;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final SwitchCompat topSwitch;

  @NonNull
  public final SwitchCompat vibrateSwitch;

  public ClubSettingsBinding(@NonNull LinearLayout root, @NonNull TextView actionText, @NonNull SwitchCompat dynamicSwitch, @NonNull SwitchCompat pushSwitch, @NonNull SwitchCompat redTagsSwitch, @NonNull SwitchCompat remindSwitch, @NonNull SwitchCompat soundSwitch, @NonNull SwitchCompat topSwitch, @NonNull SwitchCompat vibrateSwitch) {
    this.root = root;
    this.actionText = actionText;
    this.dynamicSwitch = dynamicSwitch;
    this.pushSwitch = pushSwitch;
    this.redTagsSwitch = redTagsSwitch;
    this.remindSwitch = remindSwitch;
    this.soundSwitch = soundSwitch;
    this.topSwitch = topSwitch;
    this.vibrateSwitch = vibrateSwitch;
  }

  @NonNull
  public static ClubSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.club_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubSettingsBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.vibrate_switch;
      SwitchCompat vibrateSwitch = ViewBindings.findChildViewById(root, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      return new ClubSettingsBinding((LinearLayout) root, actionText, dynamicSwitch, pushSwitch, redTagsSwitch, remindSwitch, soundSwitch, topSwitch, vibrateSwitch);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
