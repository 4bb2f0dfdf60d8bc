/*
 * Inflates the text_image layout and binds its icon, title and subtitle views with the
 * ConstraintLayout root, exposed as the field root. Both inflate forms end in bind, which checks
 * the children in order and throws naming the first missing one.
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

public final class TextImageBinding {
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final ConstraintLayout root;

    /**
     * The arguments come in the order icon, title, subtitle, then the root.
     */
    public TextImageBinding(
        ImageView iconView,
        TextView titleView,
        TextView subtitleView,
        ConstraintLayout constraintLayout
    ) {
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.root = constraintLayout;
    }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_image, parent, false);
    // Attaching is done here rather than by the inflater, so the returned binding always wraps the
    // inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextImageBinding bind(@NonNull View root) {
    int id;
    // Lookup order is icon, title, subtitle; e.g. a layout missing both title_view and
    // subtitle_view reports title_view.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Views are passed in the constructor's icon, title, subtitle, root order.
      return new TextImageBinding(iconView, titleView, subtitleView, (ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
