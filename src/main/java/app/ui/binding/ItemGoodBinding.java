/*
 * Binds the item_good layout, a ConstraintLayout root with a border view, a TextView and a
 * ShapeableImageView. inflate makes the tree and may attach it to parent. bind looks up border,
 * text_view and shape_image in that order and throws on the first one absent. The fields carry no
 * @NonNull marks, but bind only builds an instance after all three lookups have succeeded.
 */
package app.ui.binding;

import com.zhy.qianyan.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.annotation.NonNull;

/**
 * Unlike most bindings here, the root is the third argument; border is held as a plain View.
 */
public final class ItemGoodBinding {
  public final View border;

  public final ConstraintLayout root;

  public final ShapeableImageView shapeImage;

  public final TextView textView;

  /**
   * The assignments run in a different order from the parameters; each goes to its own field, so
   * the order has no effect.
   */
  public ItemGoodBinding(View border, TextView textView, ConstraintLayout root,
      ShapeableImageView shapeImage) {
    this.root = root;
    this.shapeImage = shapeImage;
    this.border = border;
    this.textView = textView;
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies the root's layout parameters even though attaching is left to addView below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(root, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.shape_image;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(root, id);
      if (shapeImage == null) {
        break missingId;
      }

      // root goes third to match the constructor; the cast needs the layout root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ItemGoodBinding(border, textView, (ConstraintLayout) root, shapeImage);
    }
    // id still holds the lookup that returned null, e.g. R.id.shape_image when only that child is
    // absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
