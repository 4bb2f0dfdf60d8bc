/*
 * Loads the personal dress activity's background when the first pager page is selected, and its
 * avatar for any other page.
 */
package app.message

import androidx.viewpager2.widget.ViewPager2
import com.zhy.qianyan.ui.message.PersonalDressActivity

class PersonalDressPageListener(private val activity: PersonalDressActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            activity.loadBackground()
        } else {
            activity.loadAvatar()
        }
    }
}
