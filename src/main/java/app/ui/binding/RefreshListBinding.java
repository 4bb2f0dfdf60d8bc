/*
 * Binds the refresh_list layout's recycler view, swipe refresh layout, title bar and hint view
 * under a ConstraintLayout root. Two shorter inflate overloads narrow to the full one, which
 * inflates detached and passes the tree to bind. bind requires recycler_view, refresh_layout and
 * title_bar, while the constructor looks up hint_view on its own.
 */
package app.ui.binding;

import com.zhy.qianyan.view.HintView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.CommonTitleBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class RefreshListBinding {
  @NonNull
  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;


  /** The same view as {@link #refreshLayout}, under the name that its callers use. */

  public final SwipeRefreshLayout swipeLayout;

  public final CommonTitleBar titleBar;

  @NonNull
  public final HintView hintView;

  public RefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull CommonTitleBar titleBar) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.swipeLayout = this.refreshLayout;
    this.titleBar = titleBar;
    // hint_view is not among bind's required ids; findViewById returns null when the tree has no
    // such view, and hintView then holds null.
    this.hintView = rootView.findViewById(R.id.hint_view);
  }


  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params from a parent, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Uses parent only for the root's layout params and never attaches to it.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // Setting id before each lookup makes the exception after the block name the first missing
      // view among the three.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the refresh_list root is not a ConstraintLayout.
      return new RefreshListBinding((ConstraintLayout) root, recyclerView, refreshLayout, titleBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
