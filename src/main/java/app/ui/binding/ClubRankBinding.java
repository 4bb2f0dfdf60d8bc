package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.ClubMsgScrollView;
import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.QianyanFlipperView;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextFontsView;

/**
 * The views of club_rank, bound by its caller.
 */
public final class ClubRankBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Banner banner;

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

  @NonNull
  public final ScrapTextFontsView curtainMsg;

  @NonNull
  public final ScrapTextFontsView dynamicMsg;

  @NonNull
  public final ImageView finishedIcon;

  @NonNull
  public final ImageView statusIcon;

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
    // views that other callers name, looked up in the same layout
    this.curtainMsg = root.findViewById(R.id.curtain_msg);
    this.dynamicMsg = root.findViewById(R.id.dynamic_msg);
    this.finishedIcon = root.findViewById(R.id.finished_icon);
    this.statusIcon = root.findViewById(R.id.status_icon);
  }
}
