/*
 * A horizontally scrolling row of TextView tabs kept in step with a ViewPager both ways. A tap
 * sets currentTab, whose setter moves the pager, and the pager's onPageSelected sets currentTab
 * back. notifyDataSetChanged rebuilds every tab from the adapter's titles, adds needNullTabNumber
 * blank ones, and then recolours them through updateTabSelection. Nothing shows until setViewPager
 * is called, and each setter that changes the tab set rebuilds the tabs.
 */
package com.oblevel.sdk.news.view.FlycoTabLayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * The channel tabs above the feed's pager: one title a page, the current one in the selected
 * colour; a tap shows its page.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs), ViewPager.OnPageChangeListener {

    private val tabsContainer = LinearLayout(context)
    private var viewPager: ViewPager? = null
    private var textSelectColor = Color.parseColor("#F04142")
    private var textUnselectColor = Color.parseColor("#333333")
    private var needNullTabNumber = 0
    private var hotIndex = -1

    /**
     * The setter is the only place the selection changes: it moves the pager to the new page and
     * recolours every tab.
     */
    var currentTab: Int = 0
        set(value) {
            field = value
            viewPager?.currentItem = value
            updateTabSelection()
        }

    init {
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(viewPager: ViewPager) {
        // Removes the listener from any earlier pager so that pager no longer drives these tabs.
        this.viewPager?.removeOnPageChangeListener(this)
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        notifyDataSetChanged()
    }

    /** Empty tabs after the last, so the last title is not hidden under the edit button. */
    fun setNeedNullTabNumber(number: Int) {
        needNullTabNumber = number
        notifyDataSetChanged()
    }

    /** The hot channel's tab (-1 for none) of the tab type, whose title shows in bold. */
    fun setShowHotIndex(index: Int, type: String) {
        hotIndex = index
        notifyDataSetChanged()
    }

    fun setTextSelectColor(color: Int) {
        textSelectColor = color
        updateTabSelection()
    }

    fun setTextUnselectColor(color: Int) {
        textUnselectColor = color
        updateTabSelection()
    }

    /** Makes the tabs again from the pager's titles. */
    fun notifyDataSetChanged() {
        tabsContainer.removeAllViews()
        // With no pager or no adapter, the tab row stays empty.
        val adapter = viewPager?.adapter ?: return
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        // Example: 5 pages and needNullTabNumber 2 give 7 tabs; tabs 5 and 6 have no text and no
        // click listener.
        for (i in 0 until adapter.count + needNullTabNumber) {
            val tab = TextView(context)
            tab.gravity = Gravity.CENTER
            tab.setPadding(padding, 0, padding, 0)
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            if (i < adapter.count) {
                val title = adapter.getPageTitle(i)?.toString() ?: ""
                tab.text = title
                if (i == hotIndex) tab.setTypeface(tab.typeface, android.graphics.Typeface.BOLD)
                // i is fixed for each pass of the loop, so each tab selects its own page.
                tab.setOnClickListener { currentTab = i }
            }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        // Re-applies the pager's page, which also colours the new tabs; without it the rebuilt
        // tabs keep their default colours.
        currentTab = viewPager?.currentItem ?: 0
    }

    private fun updateTabSelection() {
        for (i in 0 until tabsContainer.childCount) {
            val tab = tabsContainer.getChildAt(i) as TextView
            tab.isSelected = i == currentTab
            tab.setTextColor(if (i == currentTab) textSelectColor else textUnselectColor)
        }
    }

    override fun onPageSelected(position: Int) {
        // Setting the pager's item can call back here with the same position; this guard stops the
        // setter from running again.
        if (position != currentTab) {
            currentTab = position
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
