package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.AvatarView;

/**
 * Like AvatarItemBinding, with a time text view after the name; all four views are required at
 * construction.
 */
public final class AvatarTimeBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeView;

  public AvatarTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull TextView nameView, @NonNull TextView timeView) {
    this.rootLayout = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.timeView = timeView;
  }
}
