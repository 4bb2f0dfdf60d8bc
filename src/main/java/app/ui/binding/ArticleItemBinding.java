/*
 * Groups the root ConstraintLayout of article_item with six child views: avatar and cover images,
 * a like icon, and like count, pay and name texts. There is no lookup in this class, so whoever
 * constructs it supplies each view.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of article_item, bound by its caller.
 */
public final class ArticleItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView nameText;

  public ArticleItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView cover, @NonNull ImageView likeIcon, @NonNull TextView likeCount, @NonNull TextView payText, @NonNull TextView nameText) {
    this.root = root;
    this.avatar = avatar;
    this.cover = cover;
    this.likeIcon = likeIcon;
    this.likeCount = likeCount;
    this.payText = payText;
    this.nameText = nameText;
  }
}
