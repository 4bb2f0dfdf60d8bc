/*
 * Wraps one conversation_item row: a LinearLayout root holding an avatar ImageView and four
 * TextViews. inflate creates the layout and may attach it, then delegates to bind. bind finds the
 * children by ID and returns a binding only when all five exist; otherwise it throws, naming the
 * first one missing.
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
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of conversation_item.
 */
public final class ConversationItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unreadText;

  public ConversationItemBinding(@NonNull LinearLayout root, @NonNull ImageView avatarView, @NonNull TextView descText, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView unreadText) {
    this.root = root;
    this.avatarView = avatarView;
    this.descText = descText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.unreadText = unreadText;
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView on the
    // parent does the attaching, so a null parent is only workable with false.
    View root = inflater.inflate(R.layout.conversation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemBinding bind(@NonNull View root) {
    int id;
    // Lookups run in the order avatar_view, desc_text, name_text, time_text, unread_text and stop
    // at the first miss. If both name_text and unread_text were absent, the error would name
    // name_text.
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(root, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(root, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.unread_text;
      TextView unreadText = ViewBindings.findChildViewById(root, id);
      if (unreadText == null) {
        break missingId;
      }

      return new ConversationItemBinding((LinearLayout) root, avatarView, descText, nameText, timeText, unreadText);
    }
    // The failure surfaces as a NullPointerException carrying the resource name, not a null field,
    // so a binding is never returned partly filled.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
