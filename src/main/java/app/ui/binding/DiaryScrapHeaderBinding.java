/*
 * Holds ten views of a diary scrap header that a caller has already found and passes in; nothing
 * here inflates a layout or searches by id, so which view lands in which field depends entirely on
 * the caller's argument order.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zhy.qianyan.view.AvatarView;

/**
 * The views of diary_scrap_header, bound by its caller.
 */
public final class DiaryScrapHeaderBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView clubNameView;

  @NonNull
  public final ImageView guardView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView dividerView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final ImageView iconView;

  public DiaryScrapHeaderBinding(@NonNull TextView titleView, @NonNull AvatarView avatar, @NonNull TextView clubNameView, @NonNull ImageView guardView, @NonNull ImageView actionView, @NonNull TextView nameView, @NonNull ImageView dividerView, @NonNull TextView timeView, @NonNull TextView tagView, @NonNull ImageView iconView) {
    this.titleView = titleView;
    this.avatar = avatar;
    this.clubNameView = clubNameView;
    this.guardView = guardView;
    this.actionView = actionView;
    this.nameView = nameView;
    this.dividerView = dividerView;
    this.timeView = timeView;
    this.tagView = tagView;
    this.iconView = iconView;
  }
}
