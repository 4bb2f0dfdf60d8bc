/*
 * Reacts to a lookup of the stored dice game record for one sponsor message. When nothing is
 * stored, it shows the activity's loading indicator and asks the provider's view model to play the
 * dice game for the message's dice id and uuid. It passes along a banner updater for the result
 * and a ClubHotChangeHandler built with 1 and the provider.
 */
package app.chat.holder

import android.widget.ImageView
import android.widget.TextView
import app.chat.attachment.GameDiceSponsorMessage
import app.home.ClubHotChangeHandler
import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity
import com.zhy.qianyan.ui.base.BaseActivity

final class DiceGameResultCallbackWrapper(
    val currentUserId: Int,
    val provider: GameDiceSponsorMessageItemProvider,
    val imageView: ImageView,
    val textView: TextView,
    val diceInfo: GameDiceSponsorMessage,
    val uuid: String
) : (ChatDiceGameInfoEntity?) -> Unit {
    /**
     * A non-null entity returns without touching the views.
     */
    override fun invoke(entity: ChatDiceGameInfoEntity?) {
        // No stored result yet: show loading and request the dice play
        if (entity == null) {
            (provider.activity as BaseActivity).showLoading()
            val diceId: Int = diceInfo.id
            provider.viewModel.playDiceGame(
                diceId,
                uuid,
                DiceRuleBannerUpdater(provider, diceInfo, currentUserId, imageView, textView),
                ClubHotChangeHandler(1, provider)
            )
        }
    }
}
