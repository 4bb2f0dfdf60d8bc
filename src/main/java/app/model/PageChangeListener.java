/*
 * Keeps the page-indicator dots in step with a ViewPager by redrawing them through PageIndicator
 * whenever a page is selected; the scroll callbacks do nothing.
 */
package app.model;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
  public final ViewGroup container;
  public final int pageCount;

  public PageChangeListener(ViewGroup container, int pageCount) {
    this.container = container;
    this.pageCount = pageCount;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // The whole indicator row is rebuilt, so container should hold nothing but the dots.
    PageIndicator.updateIndicators(container, pageCount, position);
  }
}
