package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.CommonTitleBar;

/**
 * Holds a list and its title bar; the list comes before the title bar in the constructor.
 */
public final class TitledListBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  public TitledListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleBar titleBar) {
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
