/*
 * Click handler where kind 0 sends a gift to seat index 1 of a MorePopupWindow, and any other kind
 * shows page 0 of the teenager-mode pager.
 */
package app.ui.listener

import android.view.View
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity

class TabClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val popup = target as MorePopupWindow
                popup.listener?.sendGift(1, popup.binding.secondSeat.tag as Int)
                popup.dismiss()
            }
            else -> {
                val activity = target as TeenagerModeMainActivity
                // Any kind other than 0 needs target to be a TeenagerModeMainActivity, or the cast
                // throws.
                activity.mBinding.viewPager.setCurrentItem(0)
            }
        }
    }
}
