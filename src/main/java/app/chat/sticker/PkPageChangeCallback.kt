/*
 * Reacts to page changes in the host sticker dialog's pager. Pages 0 to 2 hide the alert text, and
 * if the host's initialized flag is set they make the first page's fragment leave edit mode and
 * clear the flag. Any other page shows the alert and sets that flag. Any scrolling hides the alert
 * layout.
 */
package app.chat.sticker

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.emoticon.panel.MineStickersFragment
import com.zhy.qianyan.R

class PkPageChangeCallback(
    private val host: StickerPickerDialog
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val viewing = (position == 0) ||
                (position == 1) ||
                (position == 2)

        if (!viewing) {
            host.initialized = true
            host.binding!!.alertText.visibility = View.VISIBLE
            return
        }

        host.binding!!.alertText.visibility = View.GONE
        host.binding!!.alertText.setText(
            R.string.mine_emoji_install_tips
        )

        if (host.initialized) {
            val fragment =
                host.pages.firstOrNull() as MineStickersFragment
            fragment.exitEditMode()
            host.initialized = false
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        host.binding!!.alertLayout.visibility = View.GONE
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        host.binding!!.alertLayout.visibility = View.GONE
    }
}
