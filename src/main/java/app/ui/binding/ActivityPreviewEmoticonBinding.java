/*
 * Holds a ConstraintLayout root and five child views of one layout as final fields. It has no
 * inflate or bind, so whoever constructs it must find the views and pass them in.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of activity_preview_emoticon, bound by its caller.
 */
public final class ActivityPreviewEmoticonBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView emoticonImage;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * Stores each argument as given; nothing here checks for null or for matching ids.
   */
  public ActivityPreviewEmoticonBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeButton, @NonNull Button saveButton, @NonNull ImageView emoticonImage, @NonNull Button reportButton, @NonNull ImageView shareButton) {
    this.root = root;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.emoticonImage = emoticonImage;
    this.reportButton = reportButton;
    this.shareButton = shareButton;
  }
}
