package app.club

import androidx.viewpager2.widget.ViewPager2
import com.zhy.qianyan.ui.club.InviteActivity

class InvitePageChangeCallback(val invitationActivity: InviteActivity) : ViewPager2.OnPageChangeCallback() {

    @Override
    override fun onPageSelected(position: Int) {
        // The menu text shows only on the first page.
        invitationActivity.binding.headerContainer.setMenuTextVisible(position == 0)
    }
}
