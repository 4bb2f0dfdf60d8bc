/*
 * Inflates the avatar_image layout and binds its avatar and badge children. The inflate path hands
 * the new view to bind, which requires both children and reports the first missing one by resource
 * name.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class AvatarImageBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final ImageView badgeView;

    public AvatarImageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView avatarView,
        @NonNull ImageView badgeView
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching, if asked, is done by addView below,
    // so the returned view is always the inflated root.
    View root = inflater.inflate(R.layout.avatar_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarImageBinding bind(@NonNull View root) {
    int id;
    // A missing avatar_view breaks out before the badge lookup, so the exception names avatar_view
    // even if badge_view is also absent.
    missingId: {
      id = R.id.avatar_view;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badge_view;
      ImageView badgeView = ViewBindings.findChildViewById(root, id);
      if (badgeView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new AvatarImageBinding((ConstraintLayout) root, avatarView, badgeView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
