/*
 * Holds the views of account_item; the constructor only stores the views it is given, so the class
 * does no lookup and no null check of its own.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zhy.qianyan.view.AvatarView;

/**
 * The views of account_item, bound by its caller.
 */
public final class AccountItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView loggedInIcon;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView nickname;

  /**
   * The arguments come in field order: root, avatar, the two icons, then the nickname text.
   */
  public AccountItemBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar, @NonNull ImageView loggedInIcon, @NonNull ImageView actionIcon, @NonNull TextView nickname) {
    this.root = root;
    this.avatar = avatar;
    this.loggedInIcon = loggedInIcon;
    this.actionIcon = actionIcon;
    this.nickname = nickname;
  }
}
