/*
 * Holds a root layout together with two image views, a MagicIndicator and a ViewPager2 supplied by
 * the caller; it finds nothing itself and adds no behavior.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BannerPagerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MagicIndicator tabIndicator;

  /**
   * Arguments are stored unchanged; tabIndicator comes before pager here, unlike the field order.
   */
  public BannerPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ImageView backgroundImage,
      @NonNull MagicIndicator tabIndicator, @NonNull ViewPager2 pager) {
    this.root = rootView;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.tabIndicator = tabIndicator;
    this.pager = pager;
  }

}
