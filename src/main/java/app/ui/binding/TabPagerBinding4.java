package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Keeps the root layout, tab indicator and pager; an inner layout argument sits between the root
 * and the indicator in the constructor.
 */
public final class TabPagerBinding4 {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MagicIndicator tabIndicator;

  public TabPagerBinding4(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull MagicIndicator tabIndicator, @NonNull ViewPager2 pager) {
    this.rootLayout = rootView;
    this.tabIndicator = tabIndicator;
    this.pager = pager;
  }
}
