/*
 * Inflates a layout with a hint view, a nested list and a swipe refresh layout, and binds them by
 * id. inflate always inflates detached, attaches if asked, then calls bind. bind checks hint_view,
 * list and refresh in that order and throws naming the first one missing.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.NestedRecyclerView;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class RefreshListBinding5 {
  @NonNull
  public final ConstraintLayout root;


    public final HintView hint;

    public final NestedRecyclerView list;

    public final SwipeRefreshLayout refresh;

    public RefreshListBinding5(ConstraintLayout rootView, HintView hintView, NestedRecyclerView nestedRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    this.root = rootView;
        this.hint = hintView;
        this.list = nestedRecyclerView;
        this.refresh = swipeRefreshLayout;
    }


  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; otherwise
   * parent only lends layout params.
   */
  @NonNull
  public static RefreshListBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_list5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding5 bind(@NonNull View root) {
    // Holds the id tried last. If hint_view and list exist but refresh does not, the message names
    // refresh.
    int id;
    missingId: {
      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.list;
      NestedRecyclerView nestedRecyclerView = ViewBindings.findChildViewById(root, id);
      if (nestedRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(root, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new RefreshListBinding5((ConstraintLayout) root, hintView, nestedRecyclerView, swipeRefreshLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
