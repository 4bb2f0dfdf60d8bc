// Stand-in for DslTabLayout's ViewPager2 link (angcyo; not served): keeps the tabs and the pager on the same page.
package com.angcyo.tablayout.delegate2;

import androidx.viewpager2.widget.ViewPager2;
import com.angcyo.tablayout.DslTabLayout;

public class ViewPager2Delegate extends ViewPager2.OnPageChangeCallback {
    private final ViewPager2 viewPager;
    private final DslTabLayout tabLayout;

    public ViewPager2Delegate(ViewPager2 viewPager, DslTabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        viewPager.registerOnPageChangeCallback(this);
        if (tabLayout != null) tabLayout.setupViewPager(this);
    }

    public static ViewPager2Delegate install(ViewPager2 viewPager, DslTabLayout tabLayout) {
        return new ViewPager2Delegate(viewPager, tabLayout);
    }

    @Override
    public void onPageSelected(int position) {
        if (tabLayout != null && tabLayout.getCurrentItemIndex() != position) tabLayout.setCurrentItem(position, false);
    }

    /** A tab was chosen: turn the pager there. */
    public void onSetCurrentItem(int index) {
        if (viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index, true);
    }
}
