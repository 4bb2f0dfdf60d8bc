// Stand-in for DslTabLayout's ViewPager2 link (angcyo; not served): keeps the tabs and the pager on the same page.
package com.angcyo.tablayout.delegate2;

import androidx.viewpager2.widget.ViewPager2;
import com.angcyo.tablayout.DslTabLayout;

public class ViewPager2Delegate extends ViewPager2.OnPageChangeCallback {
    private final ViewPager2 viewPager;
    private final DslTabLayout tabLayout;
    /** The tab chosen while the pager had no pages. */
    private int pendingIndex = -1;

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
        if (pendingIndex >= 0) {
            // the pager has its pages now: it turns to the tab chosen before, once this layout is done
            int index = pendingIndex;
            pendingIndex = -1;
            viewPager.post(() -> onSetCurrentItem(index, false));
        } else if (tabLayout != null && tabLayout.getCurrentItemIndex() != position) {
            tabLayout.setCurrentItem(position, false);
        }
    }

    /** A tab was chosen: turn the pager there, sliding when the user chose it, or once it has its pages. */
    public void onSetCurrentItem(int index, boolean smooth) {
        if (viewPager.getAdapter() == null) pendingIndex = index;
        else if (viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index, smooth);
    }
}
