/*
 * Holds six views of a detail screen as final fields set once by the constructor: a header, a
 * bottom bar, a hint, a like control and a list under a ConstraintLayout root. There is no inflate
 * or bind, so nothing here checks that the views belong to the same tree.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.view.DetailBottomView;
import com.zhy.qianyan.view.DetailHeaderView;
import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.LikeView;

/**
 * The views of qianyan_activity_scrap_detail, bound by ScrapDetailActivity.
 */
public final class ChatGroupCallback {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DetailBottomView bottomView;

  @NonNull
  public final DetailHeaderView headerView;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final RecyclerView recyclerView;

  public ChatGroupCallback(@NonNull ConstraintLayout root, @NonNull DetailBottomView bottomView, @NonNull DetailHeaderView headerView, @NonNull HintView hintView, @NonNull LikeView likeView, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.bottomView = bottomView;
    this.headerView = headerView;
    this.hintView = hintView;
    this.likeView = likeView;
    this.recyclerView = recyclerView;
  }
}
