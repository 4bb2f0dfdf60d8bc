package chat

import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView

/**
 * Sets the gift panel's count to the chosen number and shows it.
 */
class GiftNumberSelectedListener(private val view: ChatMCSeatGiveGiftView) : (Int) -> Unit {
    override fun invoke(number: Int) {
        view.giftCount = number
        view.refreshGiftCount()
    }
}
