/*
 * Inflates triple_image_frame and binds its three ImageViews under a FrameLayout root, adding the
 * frame to parent when attachToParent is true. bind works on both freshly inflated and existing
 * roots. It checks the images first to third and throws a NullPointerException naming the first
 * one it cannot find.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class TripleImageFrameBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  public TripleImageFrameBinding(@NonNull FrameLayout root, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }


  @NonNull
  public static TripleImageFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; the manual addView keeps root as the frame and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.triple_image_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripleImageFrameBinding bind(@NonNull View root) {
    int id;
    // A break skips the return with id still naming the image just searched; e.g. when
    // second_image is absent, third_image is never looked up and the message names second_image.
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(root, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(root, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(root, id);
      if (thirdImage == null) {
        break missingId;
      }

      // Built only after all three images are found; a root that is not a FrameLayout fails the
      // cast.
      return new TripleImageFrameBinding((FrameLayout) root, firstImage, secondImage, thirdImage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
