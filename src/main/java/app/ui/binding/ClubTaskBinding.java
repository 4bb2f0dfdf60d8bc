/*
 * Holds the four views of club_task_dialog: the root, a hint view, a progress bar and a list. Each
 * is stored unchanged from the constructor, with no lookup.
 */
package app.ui.binding;

import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.view.HintView;

/**
 * The views of club_task_dialog, bound by its caller.
 */
public final class ClubTaskBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Every parameter has a distinct type, so the compiler rejects calls that pass them in the wrong
   * order.
   */
  public ClubTaskBinding(@NonNull ConstraintLayout root, @NonNull HintView hintView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.hintView = hintView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
