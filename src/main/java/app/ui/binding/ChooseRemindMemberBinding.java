/*
 * Holds the six views of a member-choosing screen as final fields set by its caller, with no
 * inflate or bind step. emptyView is not a seventh view: the constructor points it at the same
 * object as hintView, so any change made through one field is seen through the other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.HintView;

/**
 * The views of choose_remind_member, bound by its caller.
 */
public final class ChooseRemindMemberBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final View emptyView;

  /**
   * Stores references only; no argument is looked up or checked.
   */
  public ChooseRemindMemberBinding(@NonNull ConstraintLayout root, @NonNull HintView hintView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull CommonSearchView searchView, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.hintView = hintView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.titleBar = titleBar;
    // the same view under the name that its Java reader uses
    this.emptyView = hintView;
  }
}
