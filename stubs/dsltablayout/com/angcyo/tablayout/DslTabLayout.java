// Stand-in for DslTabLayout (angcyo; not served): a row of the tab views laid out inside it; tapping one selects it
// and turns a linked pager to that page, as does the default index, and the selected tab shows as selected.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;

public class DslTabLayout extends LinearLayout {
    private int tabDefaultIndex;
    private int currentIndex = -1;
    private ViewPager2Delegate delegate;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            int index = i;
            getChildAt(i).setOnClickListener(v -> setCurrentItem(index, true));
        }
        setCurrentItem(tabDefaultIndex, false);
    }

    public int getTabDefaultIndex() {
        return tabDefaultIndex;
    }

    public void setTabDefaultIndex(int index) {
        tabDefaultIndex = index;
        setCurrentItem(index, false);
        if (delegate != null) delegate.onSetCurrentItem(index, false);
    }

    public void setupViewPager(ViewPager2Delegate delegate) {
        this.delegate = delegate;
        if (currentIndex >= 0) delegate.onSetCurrentItem(currentIndex, false);
    }

    /** Selects the tab at index; fromUser also turns the linked pager. */
    public void setCurrentItem(int index, boolean fromUser) {
        if (index < 0 || index >= getChildCount() && getChildCount() > 0) return;
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
        }
        if (fromUser && delegate != null) delegate.onSetCurrentItem(index, true);
    }

    public int getCurrentItemIndex() {
        return currentIndex;
    }
}
