/*
 * Binds the refresh_search layout, whose root is itself a swipe refresh layout, together with a
 * hint view, a recycler view, a search view and a further refresh layout found beneath it. The
 * one-argument inflate passes no parent and no attaching; both inflate forms reach bind, which
 * requires four ids in order and throws on the first one missing.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.HintView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class RefreshSearchBinding {
  /**
   * findChildViewById searches only below the root, so refreshLayout is always a different view
   * from root.
   */
  @NonNull
  public final SwipeRefreshLayout root;

  public final HintView hintView;

  public final RecyclerView recyclerView;

  public final CommonSearchView searchView;

  public final SwipeRefreshLayout refreshLayout;

  public RefreshSearchBinding(@NonNull SwipeRefreshLayout rootView, @NonNull HintView hintView,
      @NonNull RecyclerView recyclerView, @NonNull CommonSearchView searchView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = rootView;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.refreshLayout = refreshLayout;
  }


  @NonNull
  public static RefreshSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no layout params, and the caller
    // attaches root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_search, parent, false);
    // Attaching happens only on request and then needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshSearchBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      CommonSearchView searchView = ViewBindings.findChildViewById(root, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a SwipeRefreshLayout; otherwise ClassCastException
      // follows the four successful lookups.
      return new RefreshSearchBinding((SwipeRefreshLayout) root, hintView, recyclerView, searchView, refreshLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
