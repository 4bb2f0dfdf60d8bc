/*
 * Renders a dice-game chat-room message, showing the right-side layout for sent messages and the
 * left-side layout for received ones while hiding the other. The first time a given user sees a
 * given message, an animated dice image plays for two seconds under a timer. When the timer
 * finishes, a flag is saved through SPUtils and setDice shows the rolled face and rule text. Later
 * binds find the flag and call setDice at once. Because item views are reused, any timer still
 * pending is cancelled before each bind.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.GameDicePlayMessage
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.image.GlideImageLoader

class GameDicePlayChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {

    /**
     * Faces are ordered so index diceId - 1 gives that face; for example, diceId 4 reads index 3.
     */
    private var diceList = arrayOf(R.mipmap.dice_3d_icon_1,
        R.mipmap.dice_3d_icon_2,
        R.mipmap.dice_3d_icon_3,
        R.mipmap.dice_3d_icon_4,
        R.mipmap.dice_3d_icon_5,
        R.mipmap.dice_3d_icon_6)

    override val itemViewType: Int get() {
        return CustomAttachmentType.GameDicePlayMessage.value
    }

    override fun inflateContentView() {

        val attachment = message.attachment as GameDicePlayMessage

        val userInfo = UserInfo.getUserInfo()
        // Remembers per user and message whether the roll animation has already been shown
        val diceAnimKey = "DICE_ANIM_" + userInfo.userId + "_" + message.uuid
        // Stops any roll timer still pending from an earlier bind of these reused views
        (holder.getView<TextView>(R.id.tvRightRule).tag as? CountDownTimer)?.cancel()
        (holder.getView<TextView>(R.id.tvLeftRule).tag as? CountDownTimer)?.cancel()

        if (!isReceivedMessage) {
            val ivRightDice = holder.getView<ImageView>(R.id.ivRightDice)
            val tvRightRule = holder.getView<TextView>(R.id.tvRightRule)
            holder.setVisible(R.id.clRight, true)
            holder.setGone(R.id.clLeft, true)
            // Clears any rule text left from an earlier message, so the rule stays hidden while
            // the animation plays.
            tvRightRule.text = ""
            if (SPUtils.getBoolean(context, diceAnimKey)) {
                setDice(attachment.diceId, ivRightDice, tvRightRule, attachment.rule)
            } else {
                GlideImageLoader.loadImage(ivRightDice, R.mipmap.dice_anim)
                // The timer is kept in the view's tag so the next bind can cancel it; only
                // onFinish does work, after 2000 ms.
                tvRightRule.tag = object : CountDownTimer(2000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        // Saving the flag first means that rebinding this message later skips the
                        // animation.
                        SPUtils.put(context, diceAnimKey, true)
                        setDice(attachment.diceId, ivRightDice, tvRightRule, attachment.rule)
                    }
                }.start()
            }
        } else {
            val ivLeftDice = holder.getView<ImageView>(R.id.ivLeftDice)
            val tvLeftRule = holder.getView<TextView>(R.id.tvLeftRule)
            holder.setGone(R.id.clRight, true)
            holder.setVisible(R.id.clLeft, true)
            tvLeftRule.text = ""
            if (SPUtils.getBoolean(context, diceAnimKey)) {
                setDice(attachment.diceId, ivLeftDice, tvLeftRule, attachment.rule)
            } else {
                GlideImageLoader.loadImage(ivLeftDice, R.mipmap.dice_anim)
                tvLeftRule.tag = object : CountDownTimer(2000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        SPUtils.put(context, diceAnimKey, true)
                        setDice(attachment.diceId, ivLeftDice, tvLeftRule, attachment.rule)
                    }
                }.start()
            }
        }

    }

    fun setDice(diceId: Int, ivDice: ImageView, tvRule: TextView, rule: String) {
        // A diceId outside 1..6, such as 0 or 7, shows the first face instead of indexing past the
        // array.
        if (1 > diceId || 6 < diceId) {
            ivDice.setImageResource(diceList[0])
        } else {
            ivDice.setImageResource(diceList[diceId - 1])
        }
        tvRule.text = rule
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_dice_game_play
    }

    /**
     * These messages are drawn without a chat bubble.
     */
    override fun isShowBubble(): Boolean {
        return false
    }
}
