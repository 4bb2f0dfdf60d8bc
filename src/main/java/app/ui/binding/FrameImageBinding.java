/*
 * Inflates a layout with a FrameLayout root and one required ImageView, and keeps both. If the
 * image lookup returns null, inflate throws a NullPointerException naming that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

public final class FrameImageBinding {
  public final ImageView imageView;
  public final FrameLayout root;

  public FrameImageBinding(FrameLayout rootView, ImageView imageView) {
    this.root = rootView;
    this.imageView = imageView;
  }

  public static FrameImageBinding inflate(LayoutInflater inflater) {
    // Detached inflate with no parent, so the caller adds the root to a container.
    View view = inflater.inflate(2131493444, null, false);
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131297103);
    if (imageView != null) {
      return new FrameImageBinding((FrameLayout) view, imageView);
    }
    // Uses the same literal id as the lookup, so the message names the view that was not found.
    String resourceName = view.getResources().getResourceName(2131297103);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
