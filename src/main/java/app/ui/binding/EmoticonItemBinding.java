/*
 * Inflates or wraps emoticon_item, a LinearLayout holding a check icon, an image, a name and two
 * plain views, and binds all five children by id. bind looks them up in the order check_icon,
 * image_view, name_view, status_view, type_badge and throws a NullPointerException naming the
 * first one that is missing. Its only inflate takes the parent explicitly, and that parent may be
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of emoticon_item.
 */
public final class EmoticonItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  /**
   * Typed as plain View, so any view type under status_view satisfies bind; the same holds for
   * typeBadge.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final View typeBadge;

  public EmoticonItemBinding(@NonNull LinearLayout root, @NonNull ImageView checkIcon, @NonNull ImageView imageView, @NonNull TextView nameView, @NonNull View statusView, @NonNull View typeBadge) {
    this.root = root;
    this.checkIcon = checkIcon;
    this.imageView = imageView;
    this.nameView = nameView;
    this.statusView = statusView;
    this.typeBadge = typeBadge;
  }

  @NonNull
  public static EmoticonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the item root itself; parent, when given, still supplies layout
    // params, and the root is attached only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.emoticon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonItemBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(root, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(root, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(root, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.type_badge;
      View typeBadge = ViewBindings.findChildViewById(root, id);
      if (typeBadge == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Example: a root of another type passes
      // all five lookups and then throws ClassCastException here.
      return new EmoticonItemBinding((LinearLayout) root, checkIcon, imageView, nameView, statusView, typeBadge);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
