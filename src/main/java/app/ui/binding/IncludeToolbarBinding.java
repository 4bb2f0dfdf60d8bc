/*
 * Stores a toolbar's views, three ImageViews, two TextViews and their ConstraintLayout, all passed
 * in by the caller with no lookup.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of include_toolbar: back, menu icon, menu text, setup icon, title, and the root.
 */
public final class IncludeToolbarBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final ImageView setupIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout root;

  /**
   * root comes last here, after title; backIcon, menuIcon and setupIcon share a type, so the
   * compiler cannot catch them passed in the wrong order.
   */
  public IncludeToolbarBinding(@NonNull ImageView backIcon, @NonNull ImageView menuIcon,
      @NonNull TextView menuText, @NonNull ImageView setupIcon, @NonNull TextView title,
      @NonNull ConstraintLayout root) {
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
    this.setupIcon = setupIcon;
    this.title = title;
    this.root = root;
  }
}
