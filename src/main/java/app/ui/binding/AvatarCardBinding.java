/*
 * Holds typed references to an avatar view, a name text and an icon image under a ConstraintLayout
 * root, so callers reach them without repeated lookups. inflate builds the item_group_member
 * layout and hands the tree to bind, which finds the three children by id in a fixed order and
 * throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

import com.zhy.qianyan.view.AvatarView;

public final class AvatarCardBinding {
  public final ConstraintLayout root;

  public final AvatarView avatarView;

  public final TextView nameText;

  public final ImageView iconView;

  public AvatarCardBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView,
      @NonNull TextView tipsView, @NonNull ImageView wordView) {
    this.root = root;
    this.avatarView = avatarView;
    // The constructor's tipsView and wordView arguments land in nameText and iconView, and bind
    // passes its name_text and icon_view lookups in those positions.
    this.nameText = tipsView;
    this.iconView = wordView;
  }

  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build the root's layout params
    // from it; when attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View root) {
    // id always holds the id of the lookup in progress, so a null result that breaks out of the
    // block leaves the failing id here; a missing name_text, for example, is reported by its own
    // name, not avatar_view's.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even after all
      // three lookups have succeeded.
      return new AvatarCardBinding((ConstraintLayout) root, avatarView, nameText, iconView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
