/*
 * Inflates shaped_image_banner and binds a ShapeableImageView and a plain ImageView under its
 * ConstraintLayout root; the banner is added to parent only on request. bind can wrap a root
 * inflated elsewhere and throws a NullPointerException naming shaped_image or image, whichever is
 * found missing first.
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

public final class ShapedImageBannerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView shapedImage;

  @NonNull
  public final ImageView image;

  public ShapedImageBannerBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView shapedImage, @NonNull ImageView image) {
    this.root = root;
    this.shapedImage = shapedImage;
    this.image = image;
  }

  @NonNull
  public static ShapedImageBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the addView below does it when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.shaped_image_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapedImageBannerBinding bind(@NonNull View root) {
    int id;
    // shaped_image is tried before image, and id is set before each, so a root lacking both
    // reports shaped_image.
    missingId: {
      id = R.id.shaped_image;
      ShapeableImageView shapedImage = ViewBindings.findChildViewById(root, id);
      if (shapedImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root.
      return new ShapedImageBannerBinding((ConstraintLayout) root, shapedImage, image);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
