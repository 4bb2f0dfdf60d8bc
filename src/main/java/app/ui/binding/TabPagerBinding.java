package app.ui.binding;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds a check box, the tab indicator and the pager it drives. The root is not stored.
 */
public final class TabPagerBinding {
  public final CheckBox checkBox;

  public final MagicIndicator indicator;

  public final ViewPager viewPager;

  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull MagicIndicator indicator, @NonNull ViewPager viewPager) {
    this.checkBox = checkBox;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }
}
