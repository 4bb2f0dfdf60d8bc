/*
 * Turns each item received from the lazyClubRunner channel into a rank card with the sender's
 * avatar, gift badge and text, and adds the card to rankContainer. The card slides up while fading
 * in over three seconds and is removed when the slide ends.
 */
package app.barrage

import android.animation.ObjectAnimator
import app.signing.dp
import app.ui.ItemLayoutHolder
import coil.load
import com.zhy.qianyan.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun BarragePanel.showNormalClubRankListBarrage() {
    lazyClubRunner.value.receiveAsFlow().collect {
        val item = ItemLayoutHolder(params.activity)
        item.binding.also { cardBinding ->
            cardBinding.divider.setBackgroundResource(if (it.sex != 1) R.drawable.bg_female_normal_male_mark_2 else R.drawable.bg_male_normal_male_mark_2)
            cardBinding.avatar.load(it.avatar) {
                placeholder(R.drawable.ic_avatar_place_holder)
                error(R.drawable.ic_avatar_place_holder)
            }
            cardBinding.badge.load(it.giftIcon) {
                placeholder(R.drawable.ic_avatar_place_holder)
                error(R.drawable.ic_avatar_place_holder)
            }
            cardBinding.nameText.text = it.content
        }
        rankContainer.addView(item)
        // CloseOnEndListener is attached only to the translation animator, so removal follows the
        // slide and not the fade.
        val animRemover = { rankContainer.removeView(item) }
        ObjectAnimator.ofFloat(item, "translationY", -60.dp.toFloat()).also { objectAnimator ->
            objectAnimator.duration = 3000
            objectAnimator.addListener(CloseOnEndListener(animRemover))
        }.start()
        ObjectAnimator.ofFloat(item, "alpha", 0f, 1f).also { objectAnimator ->
            objectAnimator.duration = 3000
        }.start()
        // Collection waits 1.5 seconds before taking the next item while this card keeps animating
        // for another 1.5 seconds, so two cards can be on screen at once.
        delay(1500)
    }
}
