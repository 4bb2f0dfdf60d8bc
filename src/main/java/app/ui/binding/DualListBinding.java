/*
 * Inflates dual_list and binds its two RecyclerViews to the ConstraintLayout root. One inflate
 * overload leaves the root detached, and the other can add it to a parent. bind checks first_list
 * before second_list and throws a NullPointerException naming whichever is missing first.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class DualListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  public DualListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList) {
    this.root = root;
    this.firstList = firstList;
    this.secondList = secondList;
  }


  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so placing the root is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dual_list, parent, false);
    // The root is added by hand after a detached inflate, so parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualListBinding bind(@NonNull View root) {
    int id;
    // A break leaves id at the list that was not found, and the throw turns it into that list's
    // resource name.
    missingId: {
      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(root, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(root, id);
      if (secondList == null) {
        break missingId;
      }

      return new DualListBinding((ConstraintLayout) root, firstList, secondList);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
