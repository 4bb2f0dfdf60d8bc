package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.HintView;

/**
 * The root is accepted but not stored; only the hint view, list and refresh layout are kept.
 */
public final class HintRecyclerBinding {
  public final HintView hintView;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  public HintRecyclerBinding(ConstraintLayout rootView, HintView hintView,
      RecyclerView list, SwipeRefreshLayout refreshLayout) {
    this.hintView = hintView;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }
}
