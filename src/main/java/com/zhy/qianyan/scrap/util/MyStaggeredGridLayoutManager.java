/*
 * Staggered grid layout manager that places an on/off gate in front of vertical scrolling.
 */
package com.zhy.qianyan.scrap.util;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    //默认启用滑动
    public MyStaggeredGridLayoutManager(int itemCount, int orientation) {
        super(itemCount, orientation);
    }

    private boolean isScrollEnabled = true;

    @Override
    public boolean canScrollVertically() {
        // Both must hold; while the flag keeps its initial true, the base class alone decides.
        return isScrollEnabled && super.canScrollVertically();
    }
}
