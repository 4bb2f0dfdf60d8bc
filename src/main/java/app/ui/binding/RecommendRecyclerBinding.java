/*
 * Binds a recommend header view and a nested recycler view under a ConstraintLayout root. bind
 * looks for header_view and recycler_view, the same ids that the recommend list holder uses, while
 * this class's inflate always builds the recommend_recycler layout before delegating to bind.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.NestedRecyclerView;
import com.zhy.qianyan.view.RecommendHeaderView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class RecommendRecyclerBinding {
  public final ConstraintLayout root;

  public final RecommendHeaderView headerView;

  public final NestedRecyclerView recyclerView;

  public RecommendRecyclerBinding(@NonNull ConstraintLayout root,
      @NonNull RecommendHeaderView headerView, @NonNull NestedRecyclerView recyclerView) {
    this.root = root;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecommendRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent shapes the root's layout params; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.recommend_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendRecyclerBinding bind(@NonNull View root) {
    // When a lookup returns null, the break leaves id at that lookup, and getResourceName below
    // turns it into the name shown in the exception.
    int id;
    missingId: {
      id = R.id.header_view;
      RecommendHeaderView headerView = ViewBindings.findChildViewById(root, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      NestedRecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the layout's root is a type other than ConstraintLayout, this cast throws
      // ClassCastException after both lookups have succeeded.
      return new RecommendRecyclerBinding((ConstraintLayout) root, headerView, recyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
