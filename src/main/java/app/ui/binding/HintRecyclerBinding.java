/*
 * Binds a layout whose ConstraintLayout root holds a HintView, a RecyclerView and a
 * SwipeRefreshLayout. The one-argument inflate calls the three-argument one with a null parent and
 * false. The three-argument inflate creates the view detached, adds the root to parent if asked,
 * and calls bind. bind finds the three children in order and throws a NullPointerException naming
 * the first id that returns null.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.HintView;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * Keeps the root, the hint view, list and refresh layout.
 */
public final class HintRecyclerBinding {
  @NonNull
  public final ConstraintLayout root;

  public final HintView hintView;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  public HintRecyclerBinding(ConstraintLayout rootView, HintView hintView,
      RecyclerView list, SwipeRefreshLayout refreshLayout) {
    this.root = rootView;
    this.hintView = hintView;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }


  @NonNull
  public static HintRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With attachToParent false, the null parent is only handed to the inflater and is not
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.hint_recycler, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintRecyclerBinding bind(@NonNull View root) {
    int id;
    // Each step sets id before its lookup and breaks out on null, so after the block id names the
    // failed view; a layout with the hint view but no list leaves id at R.id.list.
    missingId: {
      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new HintRecyclerBinding((ConstraintLayout) root, hintView, list, refreshLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
