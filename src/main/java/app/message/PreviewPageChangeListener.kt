/*
 * Delays PreviewPictureActivity.scrollToPage until a page has settled: onPageSelected sets the
 * activity's pageChanged flag, and the next onPageScrolled with zero offset clears it and scrolls.
 */
package app.message

import androidx.viewpager.widget.ViewPager
import com.zhy.qianyan.ui.message.PreviewPictureActivity

class PreviewPageChangeListener(private val activity: PreviewPictureActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffset == 0f && activity.pageChanged) {
            activity.pageChanged = false
            PreviewPictureActivity.scrollToPage(activity, position)
        }
    }
    override fun onPageSelected(position: Int) {
        activity.pageChanged = true
    }
}
