package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.HintView;

/**
 * Holds the container, hint view, list and swipe-refresh layout of one layout. Every field is
 * final and set once by the constructor.
 */
public final class RefreshListBinding2 {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshListBinding2(@NonNull SwipeRefreshLayout root, @NonNull LinearLayout container,
      @NonNull HintView hintView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.container = container;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
