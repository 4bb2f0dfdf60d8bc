/*
 * Holds an already-found ConstraintLayout root with a title, a shaped avatar image, a hint view
 * and a nested recycler list. There is no inflate or bind here, so the caller locates the five
 * views and the constructor only stores them.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.NestedRecyclerView;

public final class NestedListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final NestedRecyclerView nestedList;

  public NestedListBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull ShapeableImageView avatarImage, @NonNull HintView hintView,
      @NonNull NestedRecyclerView nestedList) {
    this.root = root;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.hintView = hintView;
    this.nestedList = nestedList;
  }

}
