/*
 * Binds a layout root to its avatar, name and time children. inflate creates the layout,
 * optionally adds it to parent, and delegates to bind, which looks up the three children in order
 * and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.AvatarView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class AvatarTimeBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeView;

  public AvatarTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull TextView nameView, @NonNull TextView timeView) {
    this.rootLayout = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.timeView = timeView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AvatarTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the new view, so
    // attaching is done by hand and bind always gets the inflated root.
    View root = inflater.inflate(R.layout.avatar_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarTimeBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(root, id);
      if (nameView == null) {
        break missingId;
      }

      // Checked last, so when both earlier lookups succeed and this one fails, the message names
      // the time view.
      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(root, id);
      if (timeView == null) {
        break missingId;
      }

      // bind needs root itself to be a ConstraintLayout, or this cast throws ClassCastException.
      return new AvatarTimeBinding((ConstraintLayout) root, avatarView, nameView, timeView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
