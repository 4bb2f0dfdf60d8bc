/*
 * Holds the views of one club_hot layout as final fields, each filled from a constructor argument
 * supplied by the caller. The class does not look up views by id, with one exception: headerView
 * is searched for inside root's subtree. recyclerView is a second name for list, so the two fields
 * are the same RecyclerView.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.HintView;

/**
 * The views of club_hot, bound by its caller.
 */
public final class ClubHotBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final HintView error;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Group tag;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final View talkButton;

  @NonNull
  public final View headerView;

  @NonNull
  public final RecyclerView recyclerView;

  public ClubHotBinding(@NonNull ConstraintLayout root, @NonNull HintView error, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Group tag, @NonNull RecyclerView tagList, @NonNull View talkButton) {
    this.root = root;
    this.error = error;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.tag = tag;
    this.tagList = tagList;
    this.talkButton = talkButton;
    // the same view under the name that its Java reader uses
    this.headerView = root.findViewById(R.id.header_view);
    // Both fields point to the same object, so any setup done through recyclerView also applies to
    // list.
    this.recyclerView = list;
  }
}
