package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CommonListUserDescView2;

/**
 * Same view set as UserDescBinding2: root layout, name text and description view, with the name
 * passed before the description.
 */
public final class UserDescCardBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonListUserDescView2 descView;

  @NonNull
  public final TextView nameView;

  public UserDescCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameView,
      @NonNull CommonListUserDescView2 descView) {
    this.rootLayout = rootView;
    this.nameView = nameView;
    this.descView = descView;
  }
}
