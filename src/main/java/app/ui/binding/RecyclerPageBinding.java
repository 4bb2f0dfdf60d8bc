/*
 * Holds an add button, a root layout and a list view passed in by the caller, with the list
 * reachable under two field names.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPageBinding {
  public final Button addBtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;


  /** The same view as {@link #recyclerView}, under the name that its callers use. */

  public final RecyclerView rv;

  /**
   * The second ConstraintLayout argument is accepted but not stored.
   */
  public RecyclerPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView recyclerView) {
    this.addBtn = button;
    this.rootLayout = rootView;
    this.recyclerView = recyclerView;
    this.rv = this.recyclerView;
  }
}
