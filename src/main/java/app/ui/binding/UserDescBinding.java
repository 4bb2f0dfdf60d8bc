/*
 * Pairs a ConstraintLayout root with a single user description view, both supplied by the caller
 * and fixed at construction; no inflation or lookup happens here.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CommonListUserDescView2;

public final class UserDescBinding {
  public final ConstraintLayout root;

  public final CommonListUserDescView2 descView;

  public UserDescBinding(@NonNull ConstraintLayout root, @NonNull CommonListUserDescView2 descView) {
    this.root = root;
    this.descView = descView;
  }
}
