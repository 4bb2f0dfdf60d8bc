/*
 * Builds final fields for the five named children of an update_dialog tree. inflate creates the
 * tree from the layout, attaches it only on request and hands the root to bind. bind resolves the
 * children in a fixed order and throws a NullPointerException naming the first id it does not
 * find, before anything is constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of update_dialog.
 */
public final class UpdateDialogBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * cancelButton, confirmButton, contentView and titleView are all TextView, so their position
   * alone keeps them apart.
   */
  public UpdateDialogBinding(@NonNull LinearLayout root, @NonNull TextView cancelButton, @NonNull CheckBox checkBox, @NonNull TextView confirmButton, @NonNull TextView contentView, @NonNull TextView titleView) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.confirmButton = confirmButton;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the parent only shapes the root's
    // layout parameters; the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View root) {
    // Set before every lookup, so a break leaves it at the first missing id, such as
    // R.id.check_box when cancel_button exists but check_box does not.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(root, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(root, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if root is not a LinearLayout.
      return new UpdateDialogBinding((LinearLayout) root, cancelButton, checkBox, confirmButton, contentView, titleView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
