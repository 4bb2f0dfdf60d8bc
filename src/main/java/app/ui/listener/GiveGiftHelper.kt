/*
 * Routes a gift either to a chosen seat or, when that seat's user has left, back to group-chat
 * mode, with each change applied to the shared gift view.
 */
package app.ui.listener

import android.content.Context
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView
import rtc.AudioPolicy
import app.toast.ToastUtils

class GiveGiftHelper(val giftView: ChatMCSeatGiveGiftView, val context: Context) {

    fun sendGift(seat: Int, userId: Int) {
        // The user must still appear in the view's parsed seat ids; otherwise a toast is shown and
        // the target falls back to the group.
        if (AudioPolicy.parseUserIds(giftView.seatUserIds).contains(userId)) {
            giftView.selectSeat(seat, userId)
        } else {
            ToastUtils.showToast(context, "该用户已下麦")
            selectGroup()
        }
    }

    /** Sends to the group chat instead of a seat. */
    fun selectGroup() {
        giftView.resetLine()
        giftView.binding.seatLabel.setText("群聊红包")
        giftView.sendToAll = false
        giftView.refreshGiftCount()
    }
}
