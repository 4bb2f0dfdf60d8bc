/*
 * Shows the scrap button only while page 0 is selected and hides it on every other page. It also
 * logs an analytics event through MobclickAgent whenever page 1 is selected.
 */
package app.diary

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.ui.diary.EditActivity

class EditPageChangeCallback(val activity: EditActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.mBinding.scrapButton.visibility = if (position == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (position == 1) {
            MobclickAgent.onEvent(activity, "index_edit_scrap")
        }
    }
}
