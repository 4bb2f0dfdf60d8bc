/*
 * Holds an avatar, a name text, an icon and a second text for one row, each assigned once from the
 * constructor; callers must have found these views themselves, since nothing here inflates or
 * searches a layout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.AvatarView;

public final class AvatarRowBinding {
  public final AvatarView avatarView;

  public final TextView nameText;

  public final ImageView iconView;

  public final TextView subText;

  public AvatarRowBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView,
      @NonNull TextView nameText, @NonNull ImageView iconView, @NonNull TextView subText) {
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.iconView = iconView;
    this.subText = subText;
  }
}
