/*
 * Inflates detail_list and binds its header view and recycler view to a ConstraintLayout root. The
 * one-argument inflate leaves the root detached, while the three-argument one can add it to a
 * parent. bind also works on an existing root and throws a NullPointerException naming the first
 * missing child.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.DetailHeaderView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class DetailListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DetailHeaderView headerView;

  @NonNull
  public final RecyclerView recyclerView;

  public DetailListBinding(@NonNull ConstraintLayout root,
      @NonNull DetailHeaderView headerView, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }


  @NonNull
  public static DetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attach, giving a root the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_list, parent, false);
    // parent must be non-null on this path; the inflated view is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailListBinding bind(@NonNull View root) {
    int id;
    // The id assigned before each lookup is what the message reports after a break; header_view is
    // checked before recycler_view, so a root lacking both reports header_view.
    missingId: {
      id = R.id.header_view;
      DetailHeaderView headerView = ViewBindings.findChildViewById(root, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout.
      return new DetailListBinding((ConstraintLayout) root, headerView, recyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
