package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.HintView;

/**
 * The root is itself a SwipeRefreshLayout, passed separately from refreshLayout. Only
 * refreshLayout is kept.
 */
public final class RefreshSearchBinding {
  public final HintView hintView;

  public final RecyclerView recyclerView;

  public final CommonSearchView searchView;

  public final SwipeRefreshLayout refreshLayout;

  public RefreshSearchBinding(@NonNull SwipeRefreshLayout rootView, @NonNull HintView hintView,
      @NonNull RecyclerView recyclerView, @NonNull CommonSearchView searchView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.refreshLayout = refreshLayout;
  }
}
