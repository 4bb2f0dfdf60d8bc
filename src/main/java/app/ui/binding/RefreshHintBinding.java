package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.HintView;

/**
 * Holds a hint view, a list and the swipe-refresh layout around it. All three are set once and
 * never null.
 */
public final class RefreshHintBinding {
  @NonNull
  public final HintView hintView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshHintBinding(@NonNull FrameLayout root, @NonNull HintView hintView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
