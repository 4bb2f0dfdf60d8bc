package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zhy.qianyan.view.AvatarView;

/**
 * Holds an AvatarView with a title and subtitle text. No root view is kept.
 */
public final class AvatarTextPairBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public AvatarTextPairBinding(@NonNull AvatarView avatarView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.avatarView = avatarView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
