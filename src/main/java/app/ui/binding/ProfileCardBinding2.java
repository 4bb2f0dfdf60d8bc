/*
 * Inflates the profile_card2 layout and binds its image, title and avatar views. It exposes the
 * root as a public field and has no getRoot; bind finds each child in order and throws naming the
 * first missing one.
 */
package app.ui.binding;

import com.zhy.qianyan.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileCardBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final ImageView imageView;

    public final TextView titleView;

    public ProfileCardBinding2(
        @NonNull ImageView imageView,
        TextView titleView,
        @NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView avatarView
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

  @NonNull
  public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.profile_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding2 bind(@NonNull View root) {
    int id;
    // The order image_view, title_view, avatar_view decides which id is reported: with both
    // title_view and avatar_view absent, title_view is named.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      return new ProfileCardBinding2(imageView, titleView, (ConstraintLayout) root, avatarView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
