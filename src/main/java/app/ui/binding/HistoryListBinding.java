/*
 * Groups a ConstraintLayout root with the HintView and RecyclerView shown in it; the constructor
 * stores the three references exactly as passed, with no lookup or check of its own.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.view.HintView;

/**
 * The views of history_list, bound by its caller.
 */
public final class HistoryListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final RecyclerView recyclerView;

  public HistoryListBinding(@NonNull ConstraintLayout root, @NonNull HintView hintView, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
  }
}
