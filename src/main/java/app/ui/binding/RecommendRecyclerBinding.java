package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.NestedRecyclerView;
import com.zhy.qianyan.view.RecommendHeaderView;

/**
 * Holds the root, the recommend header and the nested recycler. All three are fixed at
 * construction.
 */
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
}
