/*
 * Forwards each of the three ViewPager2 page events, unchanged, to the indicator method of the
 * same name.
 */
package app.ui.indicator

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/** Passes a ViewPager2's page events to a MagicIndicator, as the library's ViewPagerHelper does for a ViewPager. */
object IndicatorBinder {
    @JvmStatic
    fun bind(indicator: MagicIndicator, pager: ViewPager2) {
        // Each call adds another callback and none is removed here, so binding the same pager
        // twice sends every event to the indicator twice.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator.onPageScrollStateChanged(state)
            }
        })
    }
}
