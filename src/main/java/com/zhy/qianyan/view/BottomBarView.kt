/*
 * A five-tab bottom navigation bar. It inflates its layout and keeps the tabs in a fixed order,
 * and it reports each tap to one listener as a tab index. Tapping does not change the highlight:
 * the caller must call setSelected with the index it accepts. Assigning a non-null theme loads a
 * background image and pushes icon URLs and text colors into each tab that is a BottomBarItemView.
 */
package com.zhy.qianyan.view

import app.ui.adapter2.ImageLoadHelper
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Theme
import app.ui.binding.BottomBarBinding

/**
 * 底部导航栏
 */
class BottomBarView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    private val binding: BottomBarBinding =
        BottomBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The list order fixes the index used everywhere: 0 qianji, 1 circle, 2 record, 3 chat, 4
     * mine.
     */
    private val tabViews: List<View> = with(binding) {
        listOf(
            qianjiTab,
            circleTab,
            recordTab,
            chatTab,
            mineTab
        )
    }

    /**
     * Starts at 0 to match the init block, which marks the first tab selected.
     */
    private var selectedPosition: Int = 0

    init {
        tabViews[0].isSelected = true
        tabViews.indices.forEach {
            // The lambda reads navigationListener when the tap happens, so a listener registered
            // after construction is still called.
            tabViews[it].setOnClickListener { _ ->
                navigationListener?.invoke(it)
            }
        }
    }

    private var navigationListener: ((Int) -> Unit)? = null

    fun setOnNavigationItemSelectedListener(listener: (Int) -> Unit) {
        navigationListener = listener
    }

    /**
     * No bounds check: a position outside 0..4 leaves every tab unselected.
     */
    fun setSelected(position: Int) {
        selectedPosition = position
        tabViews.indices.forEach {
            tabViews[it].isSelected = it == selectedPosition
        }
    }

    var theme: Theme? = null
        set(value) {
            field = value
            // Setting null stores null but leaves the current images and colors in place.
            if (value != null) {
                setAllTheme(value)
            }
        }

    private fun setAllTheme(value: Theme) {
        val tabBg = binding.bottomBarBg
        val tabBgUrl = value.tabBackground
        val imageLoader = Coil.imageLoader(tabBg.context)
        val request = ImageRequest.Builder(tabBg.context).data(tabBgUrl)
        // Loads the theme's background URL into bottomBarBg, passing bottom_bg as both drawable
        // arguments.
        ImageLoadHelper.loadImage(request, tabBg, R.drawable.bottom_bg, R.drawable.bottom_bg, imageLoader)
        tabViews.indices.forEach {
            // Chooses this tab's unselected-state icon URL from the theme by index.
            val normalTabIconUrl = when (it) {
                0 -> value.qianji
                1 -> value.circle
                3 -> value.chat
                else -> value.mine
            }
            val selectedTabIconUrl = when (it) {
                0 -> value.qianjiChoose
                1 -> value.circleChoose
                3 -> value.chatChoose
                else -> value.mineChoose
            }
            // If parsing throws, for example on a malformed color string, the local tab_font_lite
            // color is used instead.
            val normalColor = try {
                Color.parseColor(value.tabFontColor)
            } catch (e: Exception) {
                context.resources.getColor(R.color.tab_font_lite)
            }
            val selectedColor = try {
                Color.parseColor(value.tabFontColorChoose)
            } catch (e: Exception) {
                context.resources.getColor(R.color.status_color)
            }
            // Tabs of any other view type keep their current look; refreshState applies the new
            // URLs and colors at once.
            if (tabViews[it] is BottomBarItemView) {
                val tabView = tabViews[it] as BottomBarItemView
                tabView.normalIconUrl = normalTabIconUrl
                tabView.selectedIconUrl = selectedTabIconUrl
                tabView.normalTextColor = normalColor
                tabView.selectedTextColor = selectedColor
                tabView.refreshState()
            }
        }
    }
}
