package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.HintView;

/**
 * Holds the hint, result list and search box. The root layout passed in is not stored.
 */
public final class SearchListBinding {
  public final HintView hintView;

  public final RecyclerView recyclerView;

  public final CommonSearchView searchView;

  public SearchListBinding(@NonNull ConstraintLayout root, @NonNull HintView hintView,
      @NonNull RecyclerView recyclerView, @NonNull CommonSearchView searchView) {
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }
}
