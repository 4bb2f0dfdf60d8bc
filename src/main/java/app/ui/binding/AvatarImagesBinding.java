/*
 * Keeps an avatar view and a left and a right image, all supplied by the caller through the
 * constructor and fixed from then on; there is no root field and no layout lookup here.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.AvatarView;

public final class AvatarImagesBinding {
  public final AvatarView avatarView;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public AvatarImagesBinding(@NonNull AvatarView avatarView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull RecyclerView resultPanel) {
    this.avatarView = avatarView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }
}
