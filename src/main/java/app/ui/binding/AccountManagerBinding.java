/*
 * Holds the two views of activity_account_manager, the root and a RecyclerView, exactly as passed
 * in by whoever inflated the layout; no lookup happens here.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_account_manager, bound by its caller.
 */
public final class AccountManagerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  public AccountManagerBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }
}
