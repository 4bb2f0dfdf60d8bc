/*
 * Holds a title text view and two image views, cover and icon, passed in by the caller; there is
 * no root field and no lookup.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ThumbnailBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleView;

  public ThumbnailBinding(@NonNull TextView titleView, @NonNull ImageView coverImage,
      @NonNull ImageView iconImage) {
    this.titleView = titleView;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
  }
}
