/*
 * Binds a layout that has a LinearLayout root and one required child, image_view. bind is the only
 * way here to build an instance from an inflated tree, and it fails at once when the child is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of view_text_template_file2.
 */
public final class ViewTextTemplateFile2Binding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View imageView;

  public ViewTextTemplateFile2Binding(@NonNull LinearLayout root, @NonNull View imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @NonNull
  public static ViewTextTemplateFile2Binding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.image_view;
      // The search covers only the views below root, so a root that itself has the image_view id
      // does not count, and a null result jumps to the exception.
      View imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      return new ViewTextTemplateFile2Binding((LinearLayout) root, imageView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
