/*
 * Holds a MagicIndicator and a ViewPager given by the caller; the constructor's root argument is
 * not stored, and no lookup happens here.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabPagerBinding2 {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager pager;

  public TabPagerBinding2(@NonNull ConstraintLayout root, @NonNull MagicIndicator indicator,
      @NonNull ViewPager pager) {
    this.indicator = indicator;
    this.pager = pager;
  }
}
