/*
 * Binds the dialog_title_content layout, a ConstraintLayout root with a required image, title and
 * subtitle. inflate creates the view detached, adds it to parent when asked, and passes it to
 * bind. bind looks the three children up in that order and throws a NullPointerException naming
 * the first id whose lookup returns null.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;

public final class ImageDualTextLayoutBinding {
  public final ImageView imageView;

  public final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The root comes last in this parameter list, after the image and both texts.
   */
  public ImageDualTextLayoutBinding(ImageView imageView, TextView titleText,
      TextView subtitleText, ConstraintLayout rootView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDualTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_title_content, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDualTextLayoutBinding bind(@NonNull View root) {
    int id;
    // Each lookup is preceded by setting id, so a break leaves id at the missing view; a layout
    // lacking the title leaves id at R.id.title_text and never looks for the subtitle.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new ImageDualTextLayoutBinding(imageView, titleText, subtitleText, (ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
