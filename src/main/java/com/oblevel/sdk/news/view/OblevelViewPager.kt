package com.oblevel.sdk.news.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

internal class OblevelViewPager constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ViewPager(context, attrs) {

    private var mUserInputEnabled = true

    /**
     * When disabled, drags are ignored here.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean =
        if (mUserInputEnabled) super.onTouchEvent(ev) else false

    /**
     * When disabled, not intercepting leaves touches to the child views, so pages still get taps
     * while swiping is off.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        if (mUserInputEnabled) super.onInterceptTouchEvent(ev) else false

    /**
     * Enables or disables user initiated scrolling.
     *
     * For example, this disables swiping between fragments inside a [OblevelViewPager], without affecting
     * a custom scroller through [setCurrentItem].
     */
    fun setUserInputEnabled(enabled: Boolean) {
        mUserInputEnabled = enabled
    }

    fun isUserInputEnabled(): Boolean = mUserInputEnabled
}
