/*
 * Shows the title bar's menu text only while the first ViewPager2 page is selected and hides it on
 * every other page.
 */
package app.club

import androidx.viewpager2.widget.ViewPager2
import com.zhy.qianyan.ui.club.InviteActivity
import com.zhy.qianyan.view.CommonTitleBar

class InvitePageChangeCallback(val invitationActivity: InviteActivity) : ViewPager2.OnPageChangeCallback() {

    @Override
    override fun onPageSelected(position: Int) {
        (invitationActivity.binding.headerContainer as CommonTitleBar).menuTextVisible = position == 0
    }
}
