/*
 * Wraps the novice_pack layout: inflate builds the tree, optionally adds it to a parent, and
 * passes the root to bind. bind resolves six required children by id and returns them together
 * with the root as one object. Lookups run in a fixed order and stop at the first miss, which is
 * reported as a NullPointerException carrying that id's resource name.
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
 * The views of novice_pack.
 */
public final class NovicePackBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View closeView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView lowerCountView;

  @NonNull
  public final ImageView lowerIcon;

  @NonNull
  public final TextView upperCountView;

  @NonNull
  public final ImageView upperIcon;

  public NovicePackBinding(@NonNull LinearLayout root, @NonNull View closeView, @NonNull TextView confirmButton, @NonNull TextView lowerCountView, @NonNull ImageView lowerIcon, @NonNull TextView upperCountView, @NonNull ImageView upperIcon) {
    this.root = root;
    this.closeView = closeView;
    this.confirmButton = confirmButton;
    this.lowerCountView = lowerCountView;
    this.lowerIcon = lowerIcon;
    this.upperCountView = upperCountView;
    this.upperIcon = upperIcon;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the inflater gives the root no
   * parent-derived layout parameters.
   */
  @NonNull
  public static NovicePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovicePackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.novice_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovicePackBinding bind(@NonNull View root) {
    // Holds the id currently being looked up, so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.close_view;
      // Typed as plain View, so a view of any class carrying close_view passes this check.
      View closeView = ViewBindings.findChildViewById(root, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.lower_count_view;
      TextView lowerCountView = ViewBindings.findChildViewById(root, id);
      if (lowerCountView == null) {
        break missingId;
      }

      id = R.id.lower_icon;
      ImageView lowerIcon = ViewBindings.findChildViewById(root, id);
      if (lowerIcon == null) {
        break missingId;
      }

      id = R.id.upper_count_view;
      TextView upperCountView = ViewBindings.findChildViewById(root, id);
      if (upperCountView == null) {
        break missingId;
      }

      id = R.id.upper_icon;
      ImageView upperIcon = ViewBindings.findChildViewById(root, id);
      if (upperIcon == null) {
        break missingId;
      }

      return new NovicePackBinding((LinearLayout) root, closeView, confirmButton, lowerCountView, lowerIcon, upperCountView, upperIcon);
    }
    // getResourceName turns the numeric id into its package:id/name form; for example, a missing
    // lower_icon yields a message ending in id/lower_icon.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
