package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.AvatarView;

/**
 * nameText receives the tips view and iconView the word view. All four arguments are required
 * non-null.
 */
public final class AvatarCardBinding {
  public final ConstraintLayout root;

  public final AvatarView avatarView;

  public final TextView nameText;

  public final ImageView iconView;

  public AvatarCardBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView,
      @NonNull TextView tipsView, @NonNull ImageView wordView) {
    this.root = root;
    this.avatarView = avatarView;
    this.nameText = tipsView;
    this.iconView = wordView;
  }
}
