/*
 * Inflates or wraps the club_edit layout, whose LinearLayout root must contain one required
 * TextView, title_edit. bind finds it or throws a NullPointerException naming the id; inflate
 * creates the tree and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of club_edit.
 */
public final class ClubEditBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleEdit;

  public ClubEditBinding(@NonNull LinearLayout root, @NonNull TextView titleEdit) {
    this.root = root;
    this.titleEdit = titleEdit;
  }

  @NonNull
  public static ClubEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root, which bind casts to
    // LinearLayout. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.club_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubEditBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.title_edit;
      TextView titleEdit = ViewBindings.findChildViewById(root, id);
      if (titleEdit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ClubEditBinding((LinearLayout) root, titleEdit);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
