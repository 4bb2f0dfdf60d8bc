package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of activity_teenager_mode_settings that the screen changes: the status image, the
 * message under it and the open/change password button.
 */
public final class ActivityTextImageHeaderBinding {
  @NonNull
  public final ImageView ivFg;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final ConstraintLayout root;

  public ActivityTextImageHeaderBinding(@NonNull ImageView ivFg, @NonNull TextView btnOpen, @NonNull TextView tvMsg, @NonNull ConstraintLayout root) {
    this.ivFg = ivFg;
    this.btnOpen = btnOpen;
    this.tvMsg = tvMsg;
    this.root = root;
  }
}
