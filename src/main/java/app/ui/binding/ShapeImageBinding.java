/*
 * Binds the shape_image layout's shapeable avatar image and rounded label text under a
 * ConstraintLayout root. inflate inflates detached, attaches by addView when asked and then calls
 * bind, which requires avatar_image and label_text and throws naming the first one missing.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.radiusview.RadiusTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class ShapeImageBinding {
  public final ConstraintLayout root;

  public final ShapeableImageView avatarImage;

  public final RadiusTextView labelText;

  public ShapeImageBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatarImage,
      @NonNull RadiusTextView labelText) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.labelText = labelText;
  }

  @NonNull
  public static ShapeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.shape_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeImageBinding bind(@NonNull View root) {
    // id holds the lookup in progress, so a missing label_text is reported by name after
    // avatar_image has been found.
    int id;
    missingId: {
      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      RadiusTextView labelText = ViewBindings.findChildViewById(root, id);
      if (labelText == null) {
        break missingId;
      }

      // Throws ClassCastException if the shape_image root is not a ConstraintLayout.
      return new ShapeImageBinding((ConstraintLayout) root, avatarImage, labelText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
