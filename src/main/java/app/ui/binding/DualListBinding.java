package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the two RecyclerViews of one layout. Both are assigned once through the constructor.
 */
public final class DualListBinding {
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  public DualListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList) {
    this.firstList = firstList;
    this.secondList = secondList;
  }
}
