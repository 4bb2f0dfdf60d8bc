/*
 * Holds the avatar, member count, name and nickname views of one group entry under a LinearLayout
 * root, and creates them. inflate builds the layout unattached, optionally adds it to the parent,
 * and hands the root to bind. bind finds the four children in order and throws, naming the id, on
 * the first one absent.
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
 * The views of group_item.
 */
public final class GroupItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickname;

  public GroupItemBinding(@NonNull LinearLayout root, @NonNull ImageView avatar, @NonNull TextView memberCount, @NonNull TextView name, @NonNull TextView nickname) {
    this.root = root;
    this.avatar = avatar;
    this.memberCount = memberCount;
    this.name = name;
    this.nickname = nickname;
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes the inflater return the group_item root instead of the parent; adding it happens
    // separately and requires parent to be non-null.
    View root = inflater.inflate(R.layout.group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // Looks only among root's descendants; a null result breaks to the throw with id still set
      // to R.id.avatar.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(root, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(root, id);
      if (nickname == null) {
        break missingId;
      }

      return new GroupItemBinding((LinearLayout) root, avatar, memberCount, name, nickname);
    }
    // For example, if name is absent, avatar and member_count have passed, id holds R.id.name, and
    // nickname is never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
