/*
 * Inflates or wraps the chat_normal layout and exposes its ten required child views plus a
 * LinearLayout root. Flow is inflate → bind → constructor, and bind is also the entry point for an
 * already inflated tree. bind looks up the views in field order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding always has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;
import com.zhy.qianyan.view.chatmc.ChatMCSeatView;

/**
 * The views of chat_normal.
 */
public final class ChatNormalBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ChatMCSeatGiveGiftView bottomGiftView;

  @NonNull
  public final ImageView giftView;

  @NonNull
  public final ImageView minimizeView;

  @NonNull
  public final ImageView remindCloseView;

  @NonNull
  public final ConstraintLayout remindJoinLayout;

  @NonNull
  public final TextView remindJoinText;

  @NonNull
  public final ImageView seatSwitchView;

  @NonNull
  public final ChatMCSeatView seatView;

  @NonNull
  public final ImageView soundView;

  @NonNull
  public final ImageView switchView;

  /**
   * Assigns references only and performs no lookups, so building one directly skips the checks
   * bind makes.
   */
  public ChatNormalBinding(@NonNull LinearLayout root, @NonNull ChatMCSeatGiveGiftView bottomGiftView, @NonNull ImageView giftView, @NonNull ImageView minimizeView, @NonNull ImageView remindCloseView, @NonNull ConstraintLayout remindJoinLayout, @NonNull TextView remindJoinText, @NonNull ImageView seatSwitchView, @NonNull ChatMCSeatView seatView, @NonNull ImageView soundView, @NonNull ImageView switchView) {
    this.root = root;
    this.bottomGiftView = bottomGiftView;
    this.giftView = giftView;
    this.minimizeView = minimizeView;
    this.remindCloseView = remindCloseView;
    this.remindJoinLayout = remindJoinLayout;
    this.remindJoinText = remindJoinText;
    this.seatSwitchView = seatSwitchView;
    this.seatView = seatView;
    this.soundView = soundView;
    this.switchView = switchView;
  }

  @NonNull
  public static ChatNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no LayoutParams are generated for the root and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams for root. attachToRoot
    // stays false so inflate returns the layout's root, which bind needs; the attach is done by
    // addView below when asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNormalBinding bind(@NonNull View root) {
    // id tracks the last id searched and is what the error reports after a break. Example: if
    // remind_join_text is missing, the first five lookups succeed, id equals R.id.remind_join_text
    // at the break, and seat_switch_view through switch_view are skipped.
    int id;
    missingId: {
      id = R.id.bottom_gift_view;
      // The lookup searches below root, not root itself. Its generic result is cast here, so a
      // bottom_gift_view of a different class throws ClassCastException instead of returning null.
      ChatMCSeatGiveGiftView bottomGiftView = ViewBindings.findChildViewById(root, id);
      if (bottomGiftView == null) {
        break missingId;
      }

      id = R.id.gift_view;
      ImageView giftView = ViewBindings.findChildViewById(root, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.minimize_view;
      ImageView minimizeView = ViewBindings.findChildViewById(root, id);
      if (minimizeView == null) {
        break missingId;
      }

      id = R.id.remind_close_view;
      ImageView remindCloseView = ViewBindings.findChildViewById(root, id);
      if (remindCloseView == null) {
        break missingId;
      }

      id = R.id.remind_join_layout;
      ConstraintLayout remindJoinLayout = ViewBindings.findChildViewById(root, id);
      if (remindJoinLayout == null) {
        break missingId;
      }

      id = R.id.remind_join_text;
      TextView remindJoinText = ViewBindings.findChildViewById(root, id);
      if (remindJoinText == null) {
        break missingId;
      }

      id = R.id.seat_switch_view;
      ImageView seatSwitchView = ViewBindings.findChildViewById(root, id);
      if (seatSwitchView == null) {
        break missingId;
      }

      id = R.id.seat_view;
      ChatMCSeatView seatView = ViewBindings.findChildViewById(root, id);
      if (seatView == null) {
        break missingId;
      }

      id = R.id.sound_view;
      ImageView soundView = ViewBindings.findChildViewById(root, id);
      if (soundView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      ImageView switchView = ViewBindings.findChildViewById(root, id);
      if (switchView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other class throws ClassCastException here.
      return new ChatNormalBinding((LinearLayout) root, bottomGiftView, giftView, minimizeView, remindCloseView, remindJoinLayout, remindJoinText, seatSwitchView, seatView, soundView, switchView);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
