/*
 * Inflates or wraps the chat_room layout and exposes eight required child views under a
 * LinearLayout root: images, text views, a FrameLayout and a plain View. inflate creates the tree
 * and delegates to bind. bind looks up each child by id and either builds the binding or throws,
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of chat_room.
 */
public final class ChatRoomBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final TextView noticeHideButton;

  @NonNull
  public final FrameLayout noticeLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView titleText;

  public ChatRoomBinding(@NonNull LinearLayout root, @NonNull ImageView avatarImage, @NonNull ImageView backgroundImage, @NonNull TextView cancelButton, @NonNull TextView infoButton, @NonNull TextView noticeHideButton, @NonNull FrameLayout noticeLayout, @NonNull View statusBarView, @NonNull TextView titleText) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.cancelButton = cancelButton;
    this.infoButton = infoButton;
    this.noticeHideButton = noticeHideButton;
    this.noticeLayout = noticeLayout;
    this.statusBarView = statusBarView;
    this.titleText = titleText;
  }

  @NonNull
  public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and its root gets no LayoutParams from
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's root for bind
    // instead of the parent. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomBinding bind(@NonNull View root) {
    // Set before each lookup so that, after a break out of the labeled block, it names the view
    // that was missing. Example: if notice_layout is absent, avatar_image through
    // notice_hide_button were found, id is R.id.notice_layout, and status_bar_view and title_text
    // are never searched.
    int id;
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(root, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(root, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      TextView infoButton = ViewBindings.findChildViewById(root, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.notice_hide_button;
      TextView noticeHideButton = ViewBindings.findChildViewById(root, id);
      if (noticeHideButton == null) {
        break missingId;
      }

      id = R.id.notice_layout;
      FrameLayout noticeLayout = ViewBindings.findChildViewById(root, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // Declared as View, so this id matches whatever view class the layout uses. The typed
      // lookups cast and throw ClassCastException on a mismatched class.
      View statusBarView = ViewBindings.findChildViewById(root, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the cast requires a LinearLayout
      // root.
      return new ChatRoomBinding((LinearLayout) root, avatarImage, backgroundImage, cancelButton, infoButton, noticeHideButton, noticeLayout, statusBarView, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
