/*
 * Binds the cover layout: a LinearLayout root with ten children, among them two images, a diary
 * text view and two vertical text views. Both inflate overloads end in bind, and bind can also be
 * used directly on a tree that is already inflated. bind looks up the children in a fixed order
 * and throws at the first one missing. A returned binding therefore has every view set, and its
 * root is the top of the inflated tree.
 */
package databinding;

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
import com.zhy.qianyan.view.VerticalTextView;
import com.zhy.qianyan.view.DiaryContentTextView;

/**
 * The views of cover.
 */
public final class CoverBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View footer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final DiaryContentTextView inputContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final VerticalTextView verticalSubtitle;

  @NonNull
  public final VerticalTextView verticalTitle;

  public CoverBinding(@NonNull LinearLayout root, @NonNull FrameLayout bottomLayout, @NonNull View divider, @NonNull View footer, @NonNull ImageView image, @NonNull DiaryContentTextView inputContainer, @NonNull TextView label, @NonNull TextView name, @NonNull ImageView photo, @NonNull VerticalTextView verticalSubtitle, @NonNull VerticalTextView verticalTitle) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.footer = footer;
    this.image = image;
    this.inputContainer = inputContainer;
    this.label = label;
    this.name = name;
    this.photo = photo;
    this.verticalSubtitle = verticalSubtitle;
    this.verticalTitle = verticalTitle;
  }

  /**
   * Inflates with no parent and no attaching; the root keeps only the layout params that the
   * layout itself gives it.
   */
  @NonNull
  public static CoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout params during inflation; attaching is done by addView
   * afterwards, so the value passed to bind is always the cover root itself. A null parent
   * together with attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static CoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts root to LinearLayout on success, so any other root type throws ClassCastException.
   */
  @NonNull
  public static CoverBinding bind(@NonNull View root) {
    int id;
    // Before each lookup, id is set to the id being looked up, so a null result breaks out with id
    // naming that view. Example: if vertical_subtitle is missing, the first eight lookups pass, id
    // becomes R.id.vertical_subtitle, and vertical_title is never searched for.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(root, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(root, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input_container;
      DiaryContentTextView inputContainer = ViewBindings.findChildViewById(root, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(root, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.vertical_subtitle;
      VerticalTextView verticalSubtitle = ViewBindings.findChildViewById(root, id);
      if (verticalSubtitle == null) {
        break missingId;
      }

      id = R.id.vertical_title;
      VerticalTextView verticalTitle = ViewBindings.findChildViewById(root, id);
      if (verticalTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new CoverBinding((LinearLayout) root, bottomLayout, divider, footer, image, inputContainer, label, name, photo, verticalSubtitle, verticalTitle);
    }
    // The resource name, in package:type/entry form, makes the message show which view was
    // missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
