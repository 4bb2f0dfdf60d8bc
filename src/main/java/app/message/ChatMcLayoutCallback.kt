package app.message

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chatmc.ChatMcListener
import com.zhy.qianyan.ui.message.ClubConversationActivity

class ChatMcLayoutCallback(private val activity: ClubConversationActivity) : ChatMcListener {
    override fun onBottomMarginChanged(bottomMargin: Int) {
        val params = activity.mBinding.chatContainer.layoutParams as ConstraintLayout.LayoutParams
        // Called on every layout pass: an unchanged margin is not set again, or each set lays out anew.
        if (params.bottomMargin == bottomMargin) return
        params.bottomMargin = bottomMargin
        // Reassigning the layout params makes the view apply the new bottom margin.
        activity.mBinding.chatContainer.layoutParams = params
    }

    override fun onGiftPanelHidden() {
        // Without a panel there is nothing to hide; the seat view is also disabled, not just
        // hidden.
        val mcPanel = activity.mcPanel ?: return
        mcPanel.bottomGiftView.visibility = View.GONE
        mcPanel.seatView.isEnabled = false
    }
}
