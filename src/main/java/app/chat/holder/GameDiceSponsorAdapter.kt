/*
 * Binds a chat message that carries a dice-game attachment, and opens the dice sheet for it.
 * bindContent shows either the outbound or the inbound layout and fills in the attachment text. It
 * sets the dice icon and status from the attachment's typeFlag, or, when that flag is false, from
 * an asynchronous viewModel query whose result can also set the flag. onAfterBind wires both
 * sides' icon and look text to showDiceDialog, which hands TalkPkFragment an updater for that
 * side's views.
 */
package app.chat.holder

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.chat.attachment.GameDiceSponsorMessage
import app.chat.custom.AttachmentType
import app.chat.provider.MessageItemProvider
import app.chat.sticker.ChatDiceGameViewModel
import app.chat.sticker.TalkPkFragment
import app.cache.ClubCache
import app.signing.RequestSigner
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class GameDiceSponsorAdapter(@JvmField val activity: FragmentActivity, @JvmField val viewModel: ChatDiceGameViewModel) : MessageItemProvider() {
    override val itemViewType: Int get() {
        return 9906
    }

    override fun getContentLayoutId(): Int {
        return 2131493157
    }

    override fun bindContent(helper: BaseViewHolder, message: IMMessage) {
        val to = helper.getView<ConstraintLayout>(R.id.cl_dicing_inbound)
        val tv_left = helper.getView<TextView>(R.id.tv_inbound_left)
        val iv_status = helper.getView<ImageView>(R.id.iv_inbound_dice)
        val tv_status = helper.getView<TextView>(R.id.tv_inbound_status)
        val tv = helper.getView<ConstraintLayout>(R.id.cl_dicing_outbound)
        val tv_left2 = helper.getView<TextView>(R.id.tv_outbound_left)
        val iv_status2 = helper.getView<ImageView>(R.id.iv_outbound_dice)
        val tv_status2 = helper.getView<TextView>(R.id.tv_outbound_status)
        val gameDiceMessage = message.getAttachment() as GameDiceSponsorMessage
        // With no signed-in account the id falls back to 0, and that 0 is still passed to the
        // query and to the dice sheet.
        val userId = RequestSigner.currentAccount?.userId ?: 0
        // Both status views carry the message UUID, so a query callback that arrives after the
        // holder was rebound to another message sees the mismatch and returns without touching the
        // views.
        tv_status.setTag(message.getUuid())
        tv_status2.setTag(message.getUuid())
        // Outbound messages show only the outbound layout and inbound ones only the inbound
        // layout; the hidden side is set to GONE, not merely invisible.
        if (!isInbound(message)) {
            tv.setVisibility(View.VISIBLE)
            to.setVisibility(View.GONE)
            tv_left2.setText(gameDiceMessage.content)
            // typeFlag true means a throw is already known, so no query is made for this bind.
            if (gameDiceMessage.typeFlag) {
                iv_status2.setImageResource(R.drawable.img_heisetouzi4_277100)
                tv_status2.setText("已投掷")
            } else {
                // The stored throw of this user for this message (keyed by the message id, as the
                // dice sheet stores it), or a throw made while the query ran, decides the state;
                // once typeFlag is true later binds take the cached branch above.
                viewModel.queryChatDiceGameInfo(gameDiceMessage.id, userId) { ich ->
                    if (tv_status2.getTag() != message.getUuid()) return@queryChatDiceGameInfo
                    if (ich != null || gameDiceMessage.typeFlag) {
                        iv_status2.setImageResource(R.drawable.img_heisetouzi4_277100)
                        tv_status2.setText("已投掷")
                        gameDiceMessage.typeFlag = true
                    } else {
                        // With no stored throw the icon and text show the not-yet state, and
                        // typeFlag stays false, so the next bind queries again.
                        iv_status2.setImageResource(R.drawable.ic_diced_no_refresh)
                        tv_status2.setText("未分享")
                    }
                }
            }
        } else {
            tv.setVisibility(View.GONE)
            to.setVisibility(View.VISIBLE)
            tv_left.setText(gameDiceMessage.content)
            if (gameDiceMessage.typeFlag) {
                iv_status.setImageResource(R.drawable.img_heisetouzi4_277100)
                tv_status.setText("已投掷")
            } else {
                // Same rule as the outbound side, applied to the inbound views.
                viewModel.queryChatDiceGameInfo(gameDiceMessage.id, userId) { ich ->
                    if (tv_status.getTag() != message.getUuid()) return@queryChatDiceGameInfo
                    if (ich != null || gameDiceMessage.typeFlag) {
                        iv_status.setImageResource(R.drawable.img_heisetouzi4_277100)
                        tv_status.setText("已投掷")
                        gameDiceMessage.typeFlag = true
                    } else {
                        iv_status.setImageResource(R.drawable.ic_diced_no_refresh)
                        tv_status.setText("未分享")
                    }
                }
            }
        }
    }

    override fun isBubbleEnabled(): Boolean {
        return false
    }

    /**
     * Listeners are set on both sides on every bind, whichever side is visible. Each side's two
     * targets open the same sheet and update that side's own status views.
     */
    override fun onAfterBind(holder: BaseViewHolder, data: IMMessage) {
        val diceMessage = data.getAttachment() as GameDiceSponsorMessage
        val userId = RequestSigner.currentAccount?.userId ?: 0
        var groupId: String? = data.getSessionId()
        // For team sessions, ClubCache turns the session id into the club id that the sheet
        // receives; other sessions pass the session id unchanged.
        if (data.getSessionType() === SessionTypeEnum.Team) {
            groupId = ClubCache.toClubId(data.getSessionId())
        }
        // The four click lambdas below capture this val, so every listener uses the id fixed at
        // bind time.
        val finalGroupId: String? = groupId
        val tv_status2 = holder.getView<TextView>(R.id.tv_outbound_status)
        val iv_status2 = holder.getView<ImageView>(R.id.iv_outbound_dice)
        iv_status2.setOnClickListener {
            showDiceDialog(diceMessage, userId, finalGroupId, iv_status2, tv_status2)
        }
        holder.getView<TextView>(R.id.tv_outbound_look).setOnClickListener {
            showDiceDialog(diceMessage, userId, finalGroupId, iv_status2, tv_status2)
        }
        val tv_status = holder.getView<TextView>(R.id.tv_inbound_status)
        val iv_status = holder.getView<ImageView>(R.id.iv_inbound_dice)
        iv_status.setOnClickListener {
            showDiceDialog(diceMessage, userId, finalGroupId, iv_status, tv_status)
        }
        holder.getView<TextView>(R.id.tv_inbound_look).setOnClickListener {
            showDiceDialog(diceMessage, userId, finalGroupId, iv_status, tv_status)
        }
    }

    /**
     * Precondition: groupId must be non-null, because the !! below throws otherwise. The dice
     * sheet shows the message's rules and plays the dice for this user; its result marks the
     * tapped icon, its text and the attachment as thrown.
     */
    fun showDiceDialog(diceMessage: GameDiceSponsorMessage, userId: Int, groupId: String?, iv_status: ImageView, tv_status: TextView) {
        val groupId = groupId!!
        val diceId = diceMessage.id
        val f = TalkPkFragment()
        // The sheet gets the group id and the attachment's id from these arguments, under these
        // keys.
        f.setArguments(Bundle().apply {
            putString("group_id", groupId)
            putInt("msg_id", diceId)
        })
        // The updater gets this adapter and the tapped side's icon and text, so the result is
        // drawn on the side that was clicked.
        f.resultUpdater = DiceRuleResultUpdater(this, diceMessage, userId, iv_status, tv_status)
        f.show(activity.getSupportFragmentManager(), "TalkPkFragment")
    }

    init {
        AttachmentType.Unknown
    }
}
