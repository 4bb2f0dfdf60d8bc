/*
 * Keeps the editor's current page index in step with ViewPager2 swipes, setting it before
 * refreshPage() runs.
 */
package app.scrap2

import androidx.viewpager2.widget.ViewPager2
import com.zhy.qianyan.ui.scrap.EditScrapActivity

class ScrapPageChangeListener(val activity: EditScrapActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.currentPage = position
        activity.refreshPage()
    }
}
