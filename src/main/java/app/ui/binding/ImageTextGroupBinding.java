/*
 * Binds the image_text_group layout: a ConstraintLayout root with an image, a text view, a
 * ConstraintLayout Group and a RecyclerView, all required. inflate creates the view detached, adds
 * it to parent on request, and calls bind. bind finds the four children in that order and throws a
 * NullPointerException naming the first id that returns null.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The root is kept as root. The group is passed third even though it is declared first.
 */
public final class ImageTextGroupBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references.
   */
  public final Group group;

  public final ImageView imageView;

  public final RecyclerView list;

  public final TextView textView;

  public ImageTextGroupBinding(ConstraintLayout rootView, ImageView imageView,
      TextView textView, Group group, RecyclerView list) {
    this.root = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.group = group;
    this.list = list;
  }


  @NonNull
  public static ImageTextGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text_group, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextGroupBinding bind(@NonNull View root) {
    int id;
    // id is updated before each lookup; a layout with the image and text but no group leaves id at
    // R.id.group, and the list is not looked up.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(root, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ImageTextGroupBinding((ConstraintLayout) root, imageView, textView, group, list);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
