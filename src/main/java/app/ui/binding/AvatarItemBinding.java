package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.AvatarView;

/**
 * Root layout, avatar and name text for one row; all three are required and never reassigned.
 */
public final class AvatarItemBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public AvatarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull TextView nameView) {
    this.rootLayout = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
  }
}
