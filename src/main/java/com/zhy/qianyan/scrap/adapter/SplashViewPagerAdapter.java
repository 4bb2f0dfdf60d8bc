/*
 * Pages a fixed list of ready-made views in a ViewPager for the splash screen, using each view
 * itself as its page object.
 */
package com.zhy.qianyan.scrap.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 启动页ViewPagerAdapter
 */
public class SplashViewPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public SplashViewPagerAdapter(List<View> mViews) {
        this.mViews = mViews;
    }

    /**
     * A null or empty list keeps the current views, but the pager is still notified.
     */
    public void setViews(List<View> views) {
        if (views != null && views.size() > 0) {
            mViews = views;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adding a view that still has a parent throws, so a page must have been removed by
        // destroyItem before it is instantiated again.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on each notifyDataSetChanged,
        // so a replaced view list takes effect.
        return POSITION_NONE;
    }
}
