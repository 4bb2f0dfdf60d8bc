package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of a scrap row, bound by its callers: scrap_item (check, time, name, image) or
 * recommend_scrap_item (avatar, cover, like icon and count, title). Views of the other row stay null.
 */
public final class ScrapItemBinding {
  @NonNull
  public final ConstraintLayout root;

  public final ImageView check;

  public final TextView time;

  public final TextView name;

  public final ShapeableImageView image;

  public final ShapeableImageView avatar;

  public final ShapeableImageView cover;

  public final ImageView likeIcon;

  public final TextView likeCount;

  /** The same view as {@link #likeCount}, under the name that its callers use. */
  public final TextView likeCountText;

  public final TextView title;

  public ScrapItemBinding(@NonNull ImageView check, @NonNull TextView time, @NonNull TextView name,
      @NonNull ConstraintLayout root, @NonNull ShapeableImageView image) {
    this.root = root;
    this.check = check;
    this.time = time;
    this.name = name;
    this.image = image;
    this.avatar = null;
    this.cover = null;
    this.likeIcon = null;
    this.likeCount = null;
    this.likeCountText = null;
    this.title = null;
  }

  public ScrapItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatar,
      @NonNull ShapeableImageView cover, @NonNull ImageView likeIcon, @NonNull TextView likeCount,
      @NonNull TextView title) {
    this.root = root;
    this.check = null;
    this.time = null;
    this.name = null;
    this.image = null;
    this.avatar = avatar;
    this.cover = cover;
    this.likeIcon = likeIcon;
    this.likeCount = likeCount;
    this.likeCountText = likeCount;
    this.title = title;
  }
}
