/*
 * Holds the nine views of an article collection's cover as final fields. The caller finds them and
 * passes them in, and no root view is kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of view_article_collection_cover, bound by its caller.
 */
public final class ArticleCollectionCoverBinding {
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final View coverCover;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView editHint;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView statusTag;

  /**
   * Stores each argument in the field of the same name, with no lookups or checks. Several
   * parameters share a type, so a swapped argument would still compile; arguments must follow the
   * parameter order.
   */
  public ArticleCollectionCoverBinding(@NonNull ShapeableImageView cover, @NonNull View coverCover, @NonNull ImageView deleteIcon, @NonNull TextView editHint, @NonNull TextView progressText, @NonNull TextView name, @NonNull ImageView editIcon, @NonNull TextView price, @NonNull TextView statusTag) {
    this.cover = cover;
    this.coverCover = coverCover;
    this.deleteIcon = deleteIcon;
    this.editHint = editHint;
    this.progressText = progressText;
    this.name = name;
    this.editIcon = editIcon;
    this.price = price;
    this.statusTag = statusTag;
  }
}
