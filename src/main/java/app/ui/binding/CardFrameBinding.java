/*
 * Holds the eight views of one card as final references, so callers reach them without repeated
 * lookups. There is no inflate or bind step: whoever inflates the layout finds each view and
 * passes it to the constructor, and this object only stores them.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of avatar_card, bound by its caller.
 */
public final class CardFrameBinding {
  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final ConstraintLayout bubbleContent;

  @NonNull
  public final TextView bubbleTitle;

  @NonNull
  public final TextView bubbleDescription;

  @NonNull
  public final ImageView visaWidgetView;

  @NonNull
  public final ImageView horizontalView;

  @NonNull
  public final ImageView tagView;

  @NonNull
  public final ConstraintLayout pinyinView;

  /**
   * Stores each argument unchanged in the field of the same name. No view is looked up or checked
   * here, so the caller is responsible for passing the right view for each slot.
   */
  public CardFrameBinding(@NonNull ShapeableImageView avatarView, @NonNull ConstraintLayout bubbleContent, @NonNull TextView bubbleTitle, @NonNull TextView bubbleDescription, @NonNull ImageView visaWidgetView, @NonNull ImageView horizontalView, @NonNull ImageView tagView, @NonNull ConstraintLayout pinyinView) {
    this.avatarView = avatarView;
    this.bubbleContent = bubbleContent;
    this.bubbleTitle = bubbleTitle;
    this.bubbleDescription = bubbleDescription;
    this.visaWidgetView = visaWidgetView;
    this.horizontalView = horizontalView;
    this.tagView = tagView;
    this.pinyinView = pinyinView;
  }
}
