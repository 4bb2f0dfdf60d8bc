/*
 * Inflates or wraps exit_menu and binds three plain child views, close, confirm and exit, under a
 * LinearLayout root; bind throws a NullPointerException naming the first of those ids, in that
 * order, that it cannot find.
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
 * The views of exit_menu.
 */
public final class ExitMenuBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * All three views are typed as plain View, so bind places no type rule on them and callers cast
   * if they need more.
   */
  @NonNull
  public final View close;

  @NonNull
  public final View confirm;

  @NonNull
  public final View exit;

  public ExitMenuBinding(@NonNull LinearLayout root, @NonNull View close, @NonNull View confirm, @NonNull View exit) {
    this.root = root;
    this.close = close;
    this.confirm = confirm;
    this.exit = exit;
  }

  @NonNull
  public static ExitMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation returns the menu root itself; addView attaches it only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.exit_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitMenuBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(root, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      View confirm = ViewBindings.findChildViewById(root, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.exit;
      View exit = ViewBindings.findChildViewById(root, id);
      if (exit == null) {
        break missingId;
      }

      return new ExitMenuBinding((LinearLayout) root, close, confirm, exit);
    }
    // id still holds the id that failed, for example R.id.confirm when close was found and confirm
    // was not.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
