/*
 * Holds typed references to font_item's LinearLayout root and four children: a button, a content
 * frame, an image and a title. inflate creates the layout and hands its root to bind. bind looks
 * up the children in a fixed order and either builds the object or throws naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of font_item.
 */
public final class FontItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView button;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  public FontItemBinding(@NonNull LinearLayout root, @NonNull TextView button, @NonNull FrameLayout contentLayout, @NonNull ImageView imageView, @NonNull TextView title) {
    this.root = root;
    this.button = button;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.title = title;
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params. The addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View root) {
    int id;
    // Each step writes id before searching, so a break leaves id holding the view that was not
    // found. For example, with button present and content_layout absent, the message names
    // content_layout.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new FontItemBinding((LinearLayout) root, button, contentLayout, imageView, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
