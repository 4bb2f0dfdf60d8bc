/*
 * Renders a GameDicePlayMessage as a dice roll in the chat, using the right-hand layout for sent
 * messages and the left-hand layout for received ones. The first time a message is bound for the
 * current user, the item shows an animated dice image for two seconds. It then records a per-user,
 * per-message flag through SPUtils and shows the rolled face with the rule text. Later binds find
 * the flag and show the face at once. The pending timer is kept in the view's ViewHolder, so
 * rebinding a reused view cancels any timer left from the previous message.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.extension.GameDicePlayMessage
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.image.GlideImageLoader

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

@ProviderTag(messageContent = GameDicePlayMessage::class, showProgress = false, showWarning = false)
class DiceGamePlayItemProvider : IContainerItemProvider.MessageProvider<GameDicePlayMessage>() {
    private var mContext: Context? = null
    /**
     * Positions 0 to 5 hold faces 1 to 6; setDice subtracts one from diceId to pick the image.
     */
    private val diceList = arrayOf(
        R.mipmap.dice_3d_icon_1,
        R.mipmap.dice_3d_icon_2,
        R.mipmap.dice_3d_icon_3,
        R.mipmap.dice_3d_icon_4,
        R.mipmap.dice_3d_icon_5,
        R.mipmap.dice_3d_icon_6
    )

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        mContext = context
        val view =
            LayoutInflater.from(context).inflate(R.layout.im_dice_game_play_item, null) as View
        val holder: ViewHolder = ViewHolder()
        holder.clRight = view.findViewById<View>(R.id.clRight) as ConstraintLayout?
        holder.ivRightDice = view.findViewById<View>(R.id.ivRightDice) as ImageView?
        holder.tvRightRule = view.findViewById<View>(R.id.tvRightRule) as TextView?
        holder.clLeft = view.findViewById<View>(R.id.clLeft) as ConstraintLayout?
        holder.ivLeftDice = view.findViewById<View>(R.id.ivLeftDice) as ImageView?
        holder.tvLeftRule = view.findViewById<View>(R.id.tvLeftRule) as TextView?
        view.tag = holder
        return view
    }

    override fun bindView(view: View, i: Int, message: GameDicePlayMessage, uiMessage: UIMessage) {
        val holder: ViewHolder = view.tag as ViewHolder
        // A reused view may still have a running timer for the message it showed before. Left
        // alive, its onFinish would write that message's face and rule over this one.
        holder.timer?.cancel()
        holder.timer = null
        val userInfo = UserInfo.getUserInfo()
        // Per user and message flag: the rolling animation is only played once
        val key = "DICE_ANIM_${userInfo.userId}_${uiMessage.messageId}"
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            holder.clRight?.visibility = View.VISIBLE
            holder.clLeft?.visibility = View.GONE
            // Cleared so that neither a reused view's old rule nor this rule shows while the
            // animation plays. setDice fills it in later.
            holder.tvRightRule?.text = ""
            if (SPUtils.getBoolean(view.context, key)) {
                setDice(message.diceId, holder.ivRightDice, holder.tvRightRule, message.rule)
            } else {
                GlideImageLoader.create(holder.ivRightDice).loadLocalImage(R.mipmap.dice_anim)
                // The 2000 ms total is what matters, since onTick does nothing. The flag is
                // written only in onFinish, so if the timer is cancelled by a rebind first, the
                // animation plays again next time.
                holder.timer = object : CountDownTimer(2000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        // The flag is stored before the face is drawn, so any later bind of this
                        // message skips the animation.
                        SPUtils.put(view.context, key, true)
                        setDice(
                            message.diceId,
                            holder.ivRightDice,
                            holder.tvRightRule,
                            message.rule
                        )
                    }
                }.start()
            }
        } else {
            holder.clRight?.visibility = View.GONE
            holder.clLeft?.visibility = View.VISIBLE
            holder.tvLeftRule?.text = ""
            if (SPUtils.getBoolean(view.context, key)) {
                setDice(message.diceId, holder.ivLeftDice, holder.tvLeftRule, message.rule)
            } else {
                GlideImageLoader.create(holder.ivLeftDice).loadLocalImage(R.mipmap.dice_anim)
                holder.timer = object : CountDownTimer(2000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        SPUtils.put(view.context, key, true)
                        setDice(message.diceId, holder.ivLeftDice, holder.tvLeftRule, message.rule)
                    }
                }.start()
            }
        }
    }

    private fun setDice(diceId: Int, ivDice: ImageView?, tvRule: TextView?, rule: String) {
        // An out-of-range id falls back to face 1. For example, diceId 0 or 9 shows diceList[0],
        // while diceId 4 shows diceList[3].
        if (1 > diceId || 6 < diceId) {
            ivDice?.setImageResource(diceList[0])
        } else {
            ivDice?.setImageResource(diceList[diceId - 1])
        }
        // The rule is set together with the face, so it appears only once the final image is
        // shown.
        tvRule?.text = rule
    }


    override fun getContentSummary(context: Context?, message: GameDicePlayMessage): Spannable {
        return SpannableString("[浅言-掷骰子]")
    }

    /**
     * Returns the same text as the context overload.
     */
    override fun getContentSummary(message: GameDicePlayMessage): Spannable {
        return SpannableString("[浅言-掷骰子]")
    }

    override fun onItemClick(
        view: View,
        i: Int,
        message: GameDicePlayMessage,
        uiMessage: UIMessage
    ) {
        val ctx = view.context ?: return
    }

    class ViewHolder {
        internal var clLeft: ConstraintLayout? = null
        internal var ivLeftDice: ImageView? = null
        internal var tvLeftRule: TextView? = null
        internal var clRight: ConstraintLayout? = null
        internal var ivRightDice: ImageView? = null
        internal var tvRightRule: TextView? = null
        /**
         * Holds the animation timer started by the last bind. It is null when that bind found the
         * flag already set or after the cancel at the start of bindView.
         */
        internal var timer: CountDownTimer? = null
    }
}
