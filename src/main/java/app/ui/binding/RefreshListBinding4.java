/*
 * Holds the parts of a refreshable list, a refresh layout, a container, a hint view and a
 * RecyclerView, all passed in by the caller.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.HintView;

public final class RefreshListBinding4 {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * rootView is not stored; the refreshLayout field comes from the last argument instead.
   */
  public RefreshListBinding4(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout container, @NonNull HintView hintView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.container = container;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
