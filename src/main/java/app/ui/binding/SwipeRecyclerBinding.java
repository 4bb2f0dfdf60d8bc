/*
 * Inflates a layout whose root is a SwipeRefreshLayout holding one required NestedRecyclerView.
 * The two-argument inflate creates the view detached and finds the list, throwing a
 * NullPointerException naming its id if it is missing. The three-argument inflate calls it and
 * then adds the root to parent on request.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.NestedRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;

public final class SwipeRecyclerBinding {
  public final SwipeRefreshLayout rootView;

  public final NestedRecyclerView recyclerView;

  /**
   * The same object as rootView, since the root itself is the refresh layout.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public SwipeRecyclerBinding(SwipeRefreshLayout rootView,
      NestedRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

    public static SwipeRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    SwipeRecyclerBinding binding = inflate(inflater, parent);
    // Needs a non-null parent when attachToParent is true; the root is added only after the list
    // lookup has succeeded.
    if (attachToParent) parent.addView(binding.rootView);
    return binding;
  }

  public static SwipeRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent only supplies layout parameters here; the view is not attached to it.
    View rootView = inflater.inflate(2131493106, parent, false);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131297749;
      NestedRecyclerView recyclerView = (NestedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the refresh layout is the inflated root; a root of another
      // type fails this cast with ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new SwipeRecyclerBinding((SwipeRefreshLayout) rootView, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
