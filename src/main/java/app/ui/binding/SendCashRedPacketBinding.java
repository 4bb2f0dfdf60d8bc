/*
 * Gives typed access to send_cash_red_packet, a LinearLayout root with one SettingItemView,
 * note_input; both inflate overloads end in bind, which returns the binding only if note_input is
 * found beneath the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.SettingItemView;

/**
 * The views of send_cash_red_packet.
 */
public final class SendCashRedPacketBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SettingItemView noteInput;

  public SendCashRedPacketBinding(@NonNull LinearLayout root, @NonNull SettingItemView noteInput) {
    this.root = root;
    this.noteInput = noteInput;
  }

  @NonNull
  public static SendCashRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendCashRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.send_cash_red_packet, parent, false);
    // Attaching here instead of in the inflater keeps root as the inflated view; with attachToRoot
    // true the inflater would return parent instead. parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendCashRedPacketBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.note_input;
      SettingItemView noteInput = ViewBindings.findChildViewById(root, id);
      if (noteInput == null) {
        break missingId;
      }

      return new SendCashRedPacketBinding((LinearLayout) root, noteInput);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
