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
  public final AvatarView avatarView;

  @NonNull
  public final ImageView loggedInIcon;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView nicknameView;

  public AccountItemBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView, @NonNull ImageView loggedInIcon, @NonNull ImageView actionIcon, @NonNull TextView nicknameView) {
    this.root = root;
    this.avatarView = avatarView;
    this.loggedInIcon = loggedInIcon;
    this.actionIcon = actionIcon;
    this.nicknameView = nicknameView;
  }
}
