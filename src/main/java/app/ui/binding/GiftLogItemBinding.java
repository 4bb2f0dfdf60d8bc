/*
 * Holds the avatar and three text views of one gift log entry under a LinearLayout root, and
 * creates them. inflate builds the layout unattached, optionally adds it to the parent, and hands
 * the root to bind. bind finds the four children in order and throws on the first absent one,
 * naming its id.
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
 * The views of gift_log_item.
 */
public final class GiftLogItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView nicknameView;

  public GiftLogItemBinding(@NonNull LinearLayout root, @NonNull ImageView avatar, @NonNull TextView dateView, @NonNull TextView nameView, @NonNull TextView nicknameView) {
    this.root = root;
    this.avatar = avatar;
    this.dateView = dateView;
    this.nameView = nameView;
    this.nicknameView = nicknameView;
  }

  @NonNull
  public static GiftLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; parent, if given, only
    // shapes its layout params until the addView below.
    View root = inflater.inflate(R.layout.gift_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLogItemBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.avatar;
      // Searches the children of root rather than root itself; null means no descendant has the id
      // and sends control to the throw.
      ImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(root, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(root, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(root, id);
      if (nicknameView == null) {
        break missingId;
      }

      return new GiftLogItemBinding((LinearLayout) root, avatar, dateView, nameView, nicknameView);
    }
    // For example, if date_view is absent, avatar has already passed, id holds R.id.date_view, and
    // the name and nickname lookups never run.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
