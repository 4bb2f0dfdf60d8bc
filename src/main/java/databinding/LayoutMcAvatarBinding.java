package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.AvatarView;

/**
 * The views of layout_mc_avatar.
 */
public final class LayoutMcAvatarBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightImage;

  public LayoutMcAvatarBinding(@NonNull LinearLayout root, @NonNull AvatarView avatarView, @NonNull ImageView leftImage, @NonNull RecyclerView recyclerView, @NonNull ImageView rightImage) {
    this.root = root;
    this.avatarView = avatarView;
    this.leftImage = leftImage;
    this.recyclerView = recyclerView;
    this.rightImage = rightImage;
  }

  @NonNull
  public static LayoutMcAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachment off so the returned view is the layout root rather than parent. A
    // true attachToParent then needs a non-null parent at the addView below.
    View root = inflater.inflate(R.layout.layout_mc_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMcAvatarBinding bind(@NonNull View root) {
    int id;
    // Lookups run in the order avatar_view, left_image, recycler_view, right_image, and id holds
    // the one being tried. If left_image is absent, the exception names left_image and
    // recycler_view is never searched.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(root, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(root, id);
      if (rightImage == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new LayoutMcAvatarBinding((LinearLayout) root, avatarView, leftImage, recyclerView, rightImage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
