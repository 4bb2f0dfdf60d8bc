/*
 * Inflates the avatar_card2 layout and binds its avatar and image children into one holder.
 * inflate always calls bind, which looks up each required child in turn and fails with the
 * resource name of the first one absent.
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

public final class AvatarCardBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final ImageView imageView;

    public AvatarCardBinding2(
        @NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView avatarView,
        @NonNull ImageView imageView
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imageView = imageView;
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new view rather than the parent;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.avatar_card2, parent, false);
    // When attachToParent is true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCardBinding2 bind(@NonNull View root) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the missing view, e.g.
    // image_view when only the avatar is found.
    missingId: {
      id = R.id.avatar_view;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      return new AvatarCardBinding2((ConstraintLayout) root, avatarView, imageView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
