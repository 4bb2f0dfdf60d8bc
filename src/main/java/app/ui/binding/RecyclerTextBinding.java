package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.NestedRecyclerView;

/**
 * Exposes the nested recycler with its title and count texts. Callers reach the views only through
 * these three final fields.
 */
public final class RecyclerTextBinding {
  public final NestedRecyclerView recyclerView;

  public final TextView titleText;

  public final TextView countText;

  public RecyclerTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedRecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView countText) {
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.countText = countText;
  }
}
