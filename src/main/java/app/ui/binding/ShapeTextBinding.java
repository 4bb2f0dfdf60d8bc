/*
 * Binds a layout with a shapeable avatar and title and subtitle texts under a constraint layout
 * root. bind requires the three children in order and fails on the first missing id. The
 * constructor also fills numView with an unchecked findViewById on the root, so numView is null
 * when that id is absent.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class ShapeTextBinding {

    public final ConstraintLayout root;

    public final ShapeableImageView avatar;

    public final TextView title;

    public final TextView subtitle;

    public final TextView numView;

    public ShapeTextBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.avatar = shapeableImageView;
        this.title = textView;
        this.subtitle = textView2;
        // the count that the bag list names, looked up in the same layout
        this.numView = constraintLayout.findViewById(R.id.num_view);
    }

  @NonNull
  public static ShapeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shape_text, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeTextBinding bind(@NonNull View root) {
    int id;
    // A failed lookup leaves id at the view just tried. For example, a missing subtitle leaves id
    // at R.id.subtitle, and the exception names it.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(root, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView textView2 = ViewBindings.findChildViewById(root, id);
      if (textView2 == null) {
        break missingId;
      }

      // The constructor runs its numView lookup on this same root, so numView comes from this tree
      // even though bind never checks it.
      return new ShapeTextBinding((ConstraintLayout) root, shapeableImageView, textView, textView2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
