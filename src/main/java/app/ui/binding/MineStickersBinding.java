/*
 * Holds the views of a stickers screen: an edit bar with count and action labels, above a
 * refreshable nested list. The caller finds the views and passes them in. refreshLayout is a
 * second name for swipeRefresh, not another view.
 */
package app.ui.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zhy.qianyan.view.NestedRecyclerView;

/**
 * The views of mine_stickers, bound by its caller.
 */
public final class MineStickersBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout editBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final NestedRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Same object as swipeRefresh, so refresh state set through either field affects the one layout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public MineStickersBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout editBar, @NonNull TextView countText, @NonNull TextView actionText, @NonNull NestedRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.editBar = editBar;
    this.countText = countText;
    this.actionText = actionText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    // the same view under the name that its Java reader uses
    this.refreshLayout = swipeRefresh;
  }
}
