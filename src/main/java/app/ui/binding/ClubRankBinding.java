/*
 * Holds the views of one club_rank layout: a CoordinatorLayout root with a banner, a flipper, a
 * message scroller, a list under pull-to-refresh, a hint view, a progress bar, a group and a text.
 * Each field is set once from the matching constructor argument. The class does no lookup, so the
 * caller must find every view and pass them in the declared order.
 */
package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.qianyan.view.ClubMsgScrollView;
import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.QianyanFlipperView;

/**
 * The views of club_rank, bound by its caller.
 */
public final class ClubRankBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Banner banner;

  /**
   * A ConstraintLayout Group does not contain views; it shows or hides the views it references all
   * together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final QianyanFlipperView flipperView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final ClubMsgScrollView clubMsgView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Each argument has a different type, so passing them in the wrong order does not compile. The
   * values are stored as given, with no checks beyond the annotations.
   */
  public ClubRankBinding(@NonNull CoordinatorLayout root, @NonNull Banner banner, @NonNull Group group, @NonNull QianyanFlipperView flipperView, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull HintView hintView, @NonNull ClubMsgScrollView clubMsgView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.banner = banner;
    this.group = group;
    this.flipperView = flipperView;
    this.progressBar = progressBar;
    this.textView = textView;
    this.hintView = hintView;
    this.clubMsgView = clubMsgView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
