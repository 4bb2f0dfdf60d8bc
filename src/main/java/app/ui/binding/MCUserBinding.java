/*
 * Binds a layout with a LinearLayout root to four required child views: an avatar, a badge, an
 * empty view and a time-left label. inflate builds the view tree and hands its root to bind. bind
 * looks up each child by id and either returns a binding holding all four or throws, naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.AvatarView;

/**
 * The views of mcuser.
 */
public final class MCUserBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView timeLeftText;

  public MCUserBinding(@NonNull LinearLayout root, @NonNull AvatarView avatar, @NonNull ImageView badge, @NonNull View emptyView, @NonNull TextView timeLeftText) {
    this.root = root;
    this.avatar = avatar;
    this.badge = badge;
    this.emptyView = emptyView;
    this.timeLeftText = timeLeftText;
  }

  @NonNull
  public static MCUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout parameters, and the view is added
    // to it by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.mcuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MCUserBinding bind(@NonNull View root) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the lookup that returned
    // null. The checks run avatar, badge, empty_view, time_left_text, so if several are absent the
    // earliest in that order is reported.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(root, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(root, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.time_left_text;
      TextView timeLeftText = ViewBindings.findChildViewById(root, id);
      if (timeLeftText == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new MCUserBinding((LinearLayout) root, avatar, badge, emptyView, timeLeftText);
    }
    // getResourceName turns the int id into its full resource name, such as one ending in
    // id/time_left_text, so the message names the view rather than a number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
