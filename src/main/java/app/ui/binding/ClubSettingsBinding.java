/*
 * Finds and holds the views of the club_settings layout: a LinearLayout root with one action text
 * and seven switches. inflate builds the layout and passes it to bind. bind looks up each child by
 * id in alphabetical order and then either builds the binding or throws, naming the first id it
 * did not find. The constructor only stores what it is given.
 */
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
    // Inflating with attachToParent false lets parent supply the layout params but leaves the view
    // unattached. The view is then added by hand below, so root is always the inflated view and
    // never the parent.
    View root = inflater.inflate(R.layout.club_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubSettingsBinding bind(@NonNull View root) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // The labeled block works as an early exit. Any null lookup breaks out to the throw below, and
    // only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(root, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.dynamic_switch;
      SwitchCompat dynamicSwitch = ViewBindings.findChildViewById(root, id);
      if (dynamicSwitch == null) {
        break missingId;
      }

      id = R.id.push_switch;
      SwitchCompat pushSwitch = ViewBindings.findChildViewById(root, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.red_tags_switch;
      SwitchCompat redTagsSwitch = ViewBindings.findChildViewById(root, id);
      if (redTagsSwitch == null) {
        break missingId;
      }

      id = R.id.remind_switch;
      SwitchCompat remindSwitch = ViewBindings.findChildViewById(root, id);
      if (remindSwitch == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      SwitchCompat soundSwitch = ViewBindings.findChildViewById(root, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.top_switch;
      SwitchCompat topSwitch = ViewBindings.findChildViewById(root, id);
      if (topSwitch == null) {
        break missingId;
      }

      id = R.id.vibrate_switch;
      SwitchCompat vibrateSwitch = ViewBindings.findChildViewById(root, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a LinearLayout; any other root fails with
      // ClassCastException rather than the missing-view error.
      return new ClubSettingsBinding((LinearLayout) root, actionText, dynamicSwitch, pushSwitch, redTagsSwitch, remindSwitch, soundSwitch, topSwitch, vibrateSwitch);
    }
    // Turns the numeric id into its full resource name. For example, if action_text and
    // dynamic_switch are found but push_switch is not, this yields push_switch's name.
    String missingId = root.getResources().getResourceName(id);
    // The message names the child that the layout has to contain for bind to succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
