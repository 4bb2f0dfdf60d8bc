package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zhy.qianyan.view.BottomBarItemView;

/**
 * Only the first image is kept; the four bar items and the fab are accepted but not stored.
 */
public final class BottomBarBinding {
  public final ImageView iconView;

  public BottomBarBinding(@NonNull ImageView iconView, @NonNull BottomBarItemView labelText,
      @NonNull BottomBarItemView userAvatar, @NonNull ImageView fab,
      @NonNull BottomBarItemView actionLayout, @NonNull BottomBarItemView contentLayout) {
    this.iconView = iconView;
  }
}
