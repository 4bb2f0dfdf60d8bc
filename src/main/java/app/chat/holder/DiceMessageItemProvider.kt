/*
 * Renders dice play messages in the chat list using one shared layout that holds a sender-side
 * group and a receiver-side group. bindContent shows the group that matches the message direction
 * and clears its text. An enabled attachment is drawn at once through bindDiceImage; otherwise the
 * view model is queried by message uuid and current user id, and the answer goes to a binder. The
 * answer arrives asynchronously and rows are recycled, so the uuid kept in the text view's tag
 * decides whether that answer still applies.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.chat.attachment.GameDicePlayMessage
import app.chat.provider.MessageItemProvider
import app.chat.sticker.ChatDiceGameViewModel
import app.signing.RequestSigner
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import kotlinx.coroutines.launch

class DiceMessageItemProvider(val viewModel: ChatDiceGameViewModel) : MessageItemProvider() {

    private val viewType: Int = 9905

    private val layoutResId: Int = R.layout.chat_item_common

    /**
     * Six image resources ordered by dice face, so face n is read at index n - 1.
     */
    private val diceImageResIds: Array<Int> = arrayOf(2131689529, 2131689530, 2131689531, 2131689532, 2131689533, 2131689534)

    override val itemViewType: Int get() {
        return viewType
    }

    override fun getContentLayoutId(): Int {
        return layoutResId
    }

    override fun isBubbleEnabled(): Boolean {
        return false
    }

    override fun bindContent(holder: BaseViewHolder, data: IMMessage) {
        val diceCallBackBg = holder.getView<ConstraintLayout>(R.id.cl_dice_from_me)
        val diceFromMe = holder.getView<ImageView>(R.id.iv_dice_from_me)
        val textFromMe = holder.getView<TextView>(R.id.tv_dice_from_me)
        val dicePlayBg = holder.getView<ConstraintLayout>(R.id.cl_dice_from_other)
        val diceFromDe = holder.getView<ImageView>(R.id.iv_dice_from_other)
        val textFromDe = holder.getView<TextView>(R.id.tv_dice_from_other)

        // Throws ClassCastException when the attachment is not a GameDicePlayMessage.
        val sponsor = data.attachment as GameDicePlayMessage
        // With no signed-in account the id falls back to 0, and that 0 is passed to both the query
        // and the binder.
        val currentUserId = RequestSigner.currentAccount?.userId ?: 0
        // A late query answer is dropped once the row shows another message.
        textFromMe.tag = data.uuid
        textFromDe.tag = data.uuid

        if (!MessageItemProvider.isInbound(data)) {
            // Both visibilities are set on every bind because a recycled row may still show the
            // other direction's group.
            diceCallBackBg.visibility = View.VISIBLE
            dicePlayBg.visibility = View.GONE
            // Cleared so a recycled row does not keep the previous rule text while the query is
            // pending.
            textFromMe.text=""
            if (sponsor.enabled) {
                bindDiceImage(sponsor.diceId, diceFromMe, textFromMe, sponsor.rule)

            } else {
                //否则查询骰子信息
                val binder = DiceGameCallbackBinder(this@DiceMessageItemProvider, sponsor, diceFromMe, textFromMe, data, currentUserId)
                viewModel.queryChatDiceGameInfo(
                    data.uuid,
                    currentUserId
                ) { info -> if (textFromMe.tag == data.uuid) binder.invoke(info) }
            }

        } else {
            diceCallBackBg.visibility = View.GONE
            dicePlayBg.visibility = View.VISIBLE
            textFromDe.text=""
            if (sponsor.enabled) {
                bindDiceImage(sponsor.diceId, diceFromDe, textFromDe, sponsor.rule)
            } else {
                //否则查询骰子信息
                val binder = DiceGameBinder(this@DiceMessageItemProvider, sponsor, diceFromDe, textFromDe, data, currentUserId)
                viewModel.queryChatDiceGameInfo(
                    data.uuid,
                    currentUserId
                ) { info -> if (textFromDe.tag == data.uuid) binder.invoke(info) }

            }
        }

    }

    fun bindDiceImage(diceId: Int, imageView: ImageView, textView: TextView, rule: String) {

        // Out-of-range faces fall back to the first image: diceId 4 reads index 3, while 0 or 7
        // both read index 0.
        val dicePicResId = if (diceId in 1..6) diceImageResIds[diceId - 1] else diceImageResIds[0]

        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context).data(dicePicResId).target(imageView).build()
        imageLoader.enqueue(request)

        // Set immediately, so the rule shows before Coil's enqueued image load completes.
        textView.text = rule
    }

}
