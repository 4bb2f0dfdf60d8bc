/*
 * Holds a search list's hint view, progress bar, recycler view and search view, all passed in by
 * the caller. The root parameter is taken but not stored, so this binding offers no root of its
 * own.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.HintView;

public final class SearchListBinding2 {
  @NonNull
  public final HintView hintView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonSearchView searchView;

  public SearchListBinding2(@NonNull ConstraintLayout root, @NonNull HintView hintView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull CommonSearchView searchView) {
    this.hintView = hintView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }
}
