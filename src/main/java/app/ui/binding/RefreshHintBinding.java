/*
 * Inflates refresh_hint and binds its hint view, recycler view and SwipeRefreshLayout under a
 * FrameLayout root, so here the refresh layout is a child rather than the root. bind can also wrap
 * a root inflated elsewhere. Whichever of the three children is absent first is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.HintView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class RefreshHintBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshHintBinding(@NonNull FrameLayout root, @NonNull HintView hintView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }


  @NonNull
  public static RefreshHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflate is detached, and the root joins parent only through the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.refresh_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHintBinding bind(@NonNull View root) {
    int id;
    // Lookups go hint view, recycler view, refresh layout, and id holds each value before its
    // search; e.g. when only refresh_layout is absent, the first two succeed and the message names
    // refresh_layout.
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

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root.
      return new RefreshHintBinding((FrameLayout) root, hintView, recyclerView, refreshLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
