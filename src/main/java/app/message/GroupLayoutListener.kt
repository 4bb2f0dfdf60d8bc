/*
 * Carries out ChatMcListener callbacks on the group conversation screen's views. One callback
 * moves the mc container's bottom margin, and the other hides the gift view and disables the seat
 * view.
 */
package app.message

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chatmc.ChatMcListener
import com.zhy.qianyan.ui.message.GroupConversationActivity

class GroupLayoutListener(
    private val activity: GroupConversationActivity
) : ChatMcListener {

    override fun onBottomMarginChanged(margin: Int) {
        val binding = activity.mBinding
        val mcContainer = binding.mcContainer
        // The cast holds only while mcContainer is a direct child of a ConstraintLayout; under any
        // other parent it throws ClassCastException.
        val layoutParams = mcContainer.getLayoutParams() as ConstraintLayout.LayoutParams
        // Called on every layout pass: an unchanged margin is not set again, or each set lays out anew.
        if (layoutParams.bottomMargin == margin) return
        layoutParams.bottomMargin = margin
        val binding2 = activity.mBinding
        binding2.mcContainer.setLayoutParams(layoutParams)
    }

    override fun onGiftPanelHidden() {
        var mcManager = activity.mcManager
        // With no mc manager there is nothing to hide, so the call does nothing.
        if (mcManager != null) {
            val giftView = mcManager.bottomGiftView
            giftView.setVisibility(View.GONE)
            val seatOverlay = mcManager.seatView
            seatOverlay.isEnabled = false
        }
    }
}
