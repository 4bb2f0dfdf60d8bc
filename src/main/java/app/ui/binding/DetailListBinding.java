package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.DetailHeaderView;

/**
 * Holds a DetailHeaderView and a RecyclerView from one layout. Both are final and never null.
 */
public final class DetailListBinding {
  @NonNull
  public final DetailHeaderView headerView;

  @NonNull
  public final RecyclerView recyclerView;

  public DetailListBinding(@NonNull ConstraintLayout root,
      @NonNull DetailHeaderView headerView, @NonNull RecyclerView recyclerView) {
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }
}
