/*
 * Shows the title bar only while the layout is scrolled below its top; at a scrollY of 0 or less
 * the bar is GONE and takes no space.
 */
package app.club

import android.view.View
import com.zhy.qianyan.ui.club.ClubHomeActivity
import com.zhy.qianyan.view.ScrollLayout

class ClubHomeScrollListener(
    private val activity: ClubHomeActivity
) : ScrollLayout.OnScrollChangedListener {

    override fun onScrollChanged(scrollY: Int) {
        activity.binding.titleLayout.visibility =
            if (scrollY > 0) View.VISIBLE else View.GONE
    }

}
