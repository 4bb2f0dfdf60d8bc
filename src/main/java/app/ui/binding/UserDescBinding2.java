package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CommonListUserDescView2;

/**
 * Keeps the root layout alongside the name text and description view so callers can reach the
 * whole row.
 */
public final class UserDescBinding2 {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonListUserDescView2 descView;

  @NonNull
  public final TextView nameView;

  public UserDescBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameView, @NonNull CommonListUserDescView2 descView) {
    this.rootLayout = rootView;
    this.nameView = nameView;
    this.descView = descView;
  }
}
