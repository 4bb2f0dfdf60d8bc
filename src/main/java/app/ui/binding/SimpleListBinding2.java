package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes only the RecyclerView, set once from the constructor argument.
 */
public final class SimpleListBinding2 {
  @NonNull
  public final RecyclerView recyclerView;

  public SimpleListBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
