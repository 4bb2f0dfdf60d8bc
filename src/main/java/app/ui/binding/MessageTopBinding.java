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
  public final View notifyEntry;

  public MessageTopBinding(@NonNull LinearLayout root, @NonNull View commentEntry, @NonNull View notifyEntry) {
    this.root = root;
    this.commentEntry = commentEntry;
    this.notifyEntry = notifyEntry;
  }

  @NonNull
  public static MessageTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTopBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.comment_entry;
      View commentEntry = ViewBindings.findChildViewById(root, id);
      if (commentEntry == null) {
        break missingId;
      }

      id = R.id.notify_entry;
      View notifyEntry = ViewBindings.findChildViewById(root, id);
      if (notifyEntry == null) {
        break missingId;
      }

      return new MessageTopBinding((LinearLayout) root, commentEntry, notifyEntry);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
