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
 * The views of edit_activity.
 */
public final class EditActivityBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View loadContainerRl;

  public EditActivityBinding(@NonNull LinearLayout root, @NonNull View loadContainerRl) {
    this.root = root;
    this.loadContainerRl = loadContainerRl;
  }

  @NonNull
  public static EditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditActivityBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.load_container_rl;
      View loadContainerRl = ViewBindings.findChildViewById(root, id);
      if (loadContainerRl == null) {
        break missingId;
      }

      return new EditActivityBinding((LinearLayout) root, loadContainerRl);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
