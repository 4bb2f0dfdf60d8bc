/*
 * Binds the user_desc_card layout's ConstraintLayout root to its name text view and
 * CommonListUserDescView2. inflate creates and optionally attaches the root and passes it to bind,
 * which finds the name first, then the description, and throws a NullPointerException naming the
 * first id not found.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CommonListUserDescView2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class UserDescCardBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonListUserDescView2 descView;

  @NonNull
  public final TextView nameView;

  /**
   * Arguments are stored as given; nameView comes before descView here, though the fields are
   * declared the other way round.
   */
  public UserDescCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameView,
      @NonNull CommonListUserDescView2 descView) {
    this.rootLayout = rootView;
    this.nameView = nameView;
    this.descView = descView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserDescCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_desc_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the inflate call above never
      // attaches, so root is added at most once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDescCardBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(root, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      CommonListUserDescView2 descView = ViewBindings.findChildViewById(root, id);
      if (descView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UserDescCardBinding((ConstraintLayout) root, nameView, descView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
