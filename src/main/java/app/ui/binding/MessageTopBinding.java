/*
 * Binds a header row of the message screen with two entries, comments and notifications, each with
 * its own unread marker. inflate creates the layout and hands the root to bind. bind requires all
 * four children and returns a binding only when each one is found.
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

/**
 * The views of message_top.
 */
public final class MessageTopBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View commentEntry;

  @NonNull
  public final View commentUnread;

  @NonNull
  public final View notifyEntry;

  @NonNull
  public final View notifyUnread;

  public MessageTopBinding(@NonNull LinearLayout root, @NonNull View commentEntry, @NonNull View commentUnread, @NonNull View notifyEntry, @NonNull View notifyUnread) {
    this.root = root;
    this.commentEntry = commentEntry;
    this.commentUnread = commentUnread;
    this.notifyEntry = notifyEntry;
    this.notifyUnread = notifyUnread;
  }

  @NonNull
  public static MessageTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from adding the view to parent; it is added just below when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.message_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTopBinding bind(@NonNull View root) {
    int id;
    // A failed lookup breaks out of this block with id still naming the view it searched for.
    // Checks run comment_entry, comment_unread, notify_entry, notify_unread, so the first absent
    // view in that order is the one reported.
    missingId: {
      id = R.id.comment_entry;
      View commentEntry = ViewBindings.findChildViewById(root, id);
      if (commentEntry == null) {
        break missingId;
      }

      id = R.id.comment_unread;
      View commentUnread = ViewBindings.findChildViewById(root, id);
      if (commentUnread == null) {
        break missingId;
      }

      id = R.id.notify_entry;
      View notifyEntry = ViewBindings.findChildViewById(root, id);
      if (notifyEntry == null) {
        break missingId;
      }

      id = R.id.notify_unread;
      View notifyUnread = ViewBindings.findChildViewById(root, id);
      if (notifyUnread == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new MessageTopBinding((LinearLayout) root, commentEntry, commentUnread, notifyEntry, notifyUnread);
    }
    // getResourceName maps the int id to a readable resource name for the exception text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
