/*
 * Holds four views of an avatar row: a shaped avatar, a divider, a name label and a badge image.
 * There is no inflate or bind here, so the caller finds the views and the constructor only stores
 * them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarDividerBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView badge;

  public AvatarDividerBinding(@NonNull ShapeableImageView avatar, @NonNull View divider,
      @NonNull TextView nameText, @NonNull ImageView badge) {
    this.avatar = avatar;
    this.divider = divider;
    this.nameText = nameText;
    this.badge = badge;
  }
}
