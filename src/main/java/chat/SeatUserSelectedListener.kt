package chat

import android.content.Context
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView

/**
 * Points the gift line at the chosen seat: the host's seat (line -1) or the line's seat user.
 */
class SeatUserSelectedListener(
    private val view: ChatMCSeatGiveGiftView,
    private val context: Context,
) : (Int, Int) -> Unit {
    override fun invoke(line: Int, userId: Int) {
        if (line < 0) view.selectDefaultSeat() else view.selectSeat(line, userId)
    }
}
