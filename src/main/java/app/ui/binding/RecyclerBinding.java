package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes only the RecyclerView of its layout as a final field.
 */
public final class RecyclerBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
