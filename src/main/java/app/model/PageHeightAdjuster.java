/*
 * Runnable posted by GridPagerAdapter when there are fewer than four items; it sets that adapter's
 * ViewPager height to half the configured pager height.
 */
package app.model;

import android.view.View;
import android.view.ViewGroup;

import com.zhy.lib.nim.R;

public final class PageHeightAdjuster implements Runnable {
  public final GridPagerAdapter owner;

  public PageHeightAdjuster(GridPagerAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    View viewPager = owner.viewPager;
    // The pixel offset is halved with integer division, so 301 px becomes 150.
    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
    layoutParams.height =
        owner.context.getResources().getDimensionPixelOffset(
            R.dimen.message_bottom_function_viewpager_height) / 2;
    viewPager.setLayoutParams(layoutParams);
  }
}
