/*
 * Renders a topic PK chat message as a card with a red and a blue option plus a per-vote price,
 * and handles voting on either side. bindContent fills the text for whichever side matches the
 * message direction. onAfterBind attaches click handlers to four buttons, and each handler calls
 * openRedPacket. That method shows a loading state and launches talkCompetitionVote in the view
 * model's scope, with success and error callbacks that receive this provider.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.chat.attachment.TopicPkMessage
import app.chat.provider.MessageItemProvider
import app.chat.sticker.talkCompetitionVote
import app.chat.sticker.TalkPKViewModel
import app.util.NumberFormatUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.base.BaseActivity
import kotlinx.coroutines.launch

class TopicPkItemProvider(
    val activity: FragmentActivity,
    val viewModel: TalkPKViewModel
) : MessageItemProvider() {

    override fun isBubbleEnabled(): Boolean {
        return false
    }

    override val itemViewType: Int get() = 9921

    @LayoutRes
    override fun getContentLayoutId(): Int = R.layout.item_pk_red_packet

    override fun bindContent(helper: BaseViewHolder, item: IMMessage) {
        val pkLeft = helper.getView<ConstraintLayout>(R.id.item_pk_left_bg)
        val pkLeftContent = helper.getView<TextView>(R.id.item_pk_left_content)
        val pkLeftRed = helper.getView<TextView>(R.id.item_pk_left_red)
        val pkLeftBlue = helper.getView<TextView>(R.id.item_pk_left_blue)
        val pkLeftDesc = helper.getView<TextView>(R.id.item_pk_left_open_desc)
        val pkRight = helper.getView<ConstraintLayout>(R.id.item_pk_right_bg)
        val pkRightContent = helper.getView<TextView>(R.id.item_pk_right_content)
        val pkRightRed = helper.getView<TextView>(R.id.item_pk_right_red)
        val pkRightBlue = helper.getView<TextView>(R.id.item_pk_right_blue)
        val pkRightDesc = helper.getView<TextView>(R.id.item_pk_right_open_desc)
        val msgAttachment = item.attachment as TopicPkMessage
        val str: String
        val unit: String
        // Unit 1 shows the value truncated to an integer with the 糖豆 unit, so a value of 5.9 gives
        // "5糖豆/次". Any other unit is formatted by NumberFormatUtil with the 浅币 unit.
        if (msgAttachment.payNewcoinUnit == 1) {
            str = msgAttachment.payNewcoinVal.toInt().toString()
            unit = "糖豆/次"
        } else {
            str = NumberFormatUtil.format(msgAttachment.payNewcoinVal)
            unit = "浅币/次"
        }
        // Outbound messages use the left layout and inbound messages use the right one. Each
        // branch sets both visibilities because recycled views may still show the other side.
        if (!isInbound(item)) {
            pkLeft.visibility = View.VISIBLE
            pkRight.visibility = View.GONE
            // Titles of 28 characters or more are cut to their first 25 characters plus "...", so
            // a 30-character title becomes 28 characters. Titles of 26 or 27 characters are shown
            // whole.
            if (msgAttachment.title.length > 27) {
                pkLeftContent.text = "${msgAttachment.title.subSequence(0, 25)}..."
            } else {
                pkLeftContent.text = msgAttachment.title
            }
            pkLeftRed.text = msgAttachment.redTitle
            pkLeftBlue.text = msgAttachment.blueTitle
            pkLeftDesc.text = "$str$unit"
        } else {
            pkLeft.visibility = View.GONE
            pkRight.visibility = View.VISIBLE
            if (msgAttachment.title.length > 27) {
                pkRightContent.text = "${msgAttachment.title.subSequence(0, 25)}..."
            } else {
                pkRightContent.text = msgAttachment.title
            }
            pkRightRed.text = msgAttachment.redTitle
            pkRightBlue.text = msgAttachment.blueTitle
            pkRightDesc.text = "$str$unit"
        }
    }

    /**
     * Listeners are reset on every bind and capture this item's attachment. Position 1 pairs with
     * redId and position 2 with blueId. The bottom buttons pass true as isRed, and the top buttons
     * pass false.
     */
    override fun onAfterBind(helper: BaseViewHolder, data: IMMessage) {
        val textAttachment = data.attachment as TopicPkMessage
        //左边
        helper.getView<ImageView>(R.id.item_pk_left_btn).setOnClickListener {
            openRedPacket(1, textAttachment.payNewcoinVal, textAttachment.redId, data, false)
        }
        //右边
        helper.getView<ImageView>(R.id.item_pk_right_btn).setOnClickListener {
            openRedPacket(2, textAttachment.payNewcoinVal, textAttachment.blueId, data, false)
        }
        //左边深色
        helper.getView<ImageView>(R.id.item_pk_left_bottom_btn).setOnClickListener {
            openRedPacket(1, textAttachment.payNewcoinVal, textAttachment.redId, data, true)
        }
        //右边深色
        helper.getView<ImageView>(R.id.item_pk_right_bottom_btn).setOnClickListener {
            openRedPacket(2, textAttachment.payNewcoinVal, textAttachment.blueId, data, true)
        }
    }

    /**
     * The cast requires a BaseActivity host, and the loading indicator is shown before the vote
     * request starts. The vote runs in viewModelScope, so it is cancelled when the view model is
     * cleared.
     */
    fun openRedPacket(
        position: Int,
        price: Double,
        id: Int,
        data: IMMessage,
        isRed: Boolean
    ) {
        (activity as BaseActivity).showLoading()
        // The success callback gets the side, price, flag and message so it can act on the vote
        // that was made, while the error callback only needs this provider.
        val successCallback = VoteSuccessCallback(this, position, price, isRed, data)
        val errorCallback = CashRechargeErrorCallback(this)
        viewModel.viewModelScope.launch {
            talkCompetitionVote(viewModel, id, successCallback, isRed, errorCallback)
        }
    }

}
