/*
 * Binds a layout with an avatar image, a badge image and a user description view under a
 * constraint layout root. inflate builds the tree and optionally attaches it, and bind requires
 * the three children in order before casting the root.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CommonListUserDescView2;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class UserDescBinding3 {

    public final ConstraintLayout root;

    public final ImageView avatar;

    public final ImageView badge;

    public final CommonListUserDescView2 desc;

    public UserDescBinding3(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, CommonListUserDescView2 commonListUserDescView2) {
        this.root = constraintLayout;
        this.avatar = imageView;
        this.badge = imageView2;
        this.desc = commonListUserDescView2;
    }

  @NonNull
  public static UserDescBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_desc3, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDescBinding3 bind(@NonNull View root) {
    int id;
    // A failed lookup leaves id at the view just tried, so the exception names only the first
    // missing child.
    missingId: {
      id = R.id.avatar;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.badge;
      // Both images share the ImageView type, so only the argument order in the return below keeps
      // avatar and badge from being swapped.
      ImageView imageView2 = ViewBindings.findChildViewById(root, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.desc;
      CommonListUserDescView2 commonListUserDescView2 = ViewBindings.findChildViewById(root, id);
      if (commonListUserDescView2 == null) {
        break missingId;
      }

      return new UserDescBinding3((ConstraintLayout) root, imageView, imageView2, commonListUserDescView2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
