/*
 * Renders a chat message that carries a dice roll, showing the right-side layout for sent messages
 * or the left-side layout for received ones and hiding the other. The first time a user sees a
 * given message, an animated image plays for two seconds before the final face and rule text
 * appear. A boolean stored through SPUtils under the per-user, per-message key makes later binds
 * show the result at once.
 */
package com.zhy.qianyan.im.provider

import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.GameDicePlayMessage
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.image.GlideImageLoader

class GameDicePlayMessageItemProvider : MessageBaseItemProvider() {
    /**
     * Face images in face order, so index n - 1 holds face n.
     */
    private val diceList: Array<Int> = arrayOf(
        R.mipmap.dice_3d_icon_1,
        R.mipmap.dice_3d_icon_2,
        R.mipmap.dice_3d_icon_3,
        R.mipmap.dice_3d_icon_4,
        R.mipmap.dice_3d_icon_5,
        R.mipmap.dice_3d_icon_6
    )

    override val itemViewType: Int get() {
        return CustomAttachmentType.GameDicePlayMessage.value
    }

    override fun inflateContentView() {
        val message = this.message.attachment as GameDicePlayMessage
        val userInfo = UserInfo.getUserInfo()

        // Remembers per user and chat message whether the roll animation has already been shown
        val key = "DICE_ANIM_${userInfo.userId}_${this.message.uuid}"

        // A sent message takes the right-hand views; the received branch below mirrors this with
        // the left-hand ones.
        if (!isReceivedMessage) {
            val ivRightDice: ImageView = holder.getView(R.id.ivRightDice)
            val tvRightRule: TextView = holder.getView(R.id.tvRightRule)
            holder.setVisible(R.id.clRight,true)
            holder.setGone(R.id.clLeft,true)
            // Clearing the rule and tagging the view with the key marks which message the recycled
            // view currently shows, so a late timer can tell whether it still owns the view.
            tvRightRule.text = ""
            tvRightRule.tag = key
            val b = SPUtils.getBoolean(context, key)
            if (b) {
                setDice(message.diceId, ivRightDice, tvRightRule, message.rule)
            }else {
                GlideImageLoader.loadImage(ivRightDice, R.mipmap.dice_anim)
                object : CountDownTimer(2000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }
                    override fun onFinish() {
                        // The flag is saved even when the view was rebound meanwhile, so the
                        // animation is not replayed for this message.
                        SPUtils.put(context, key, true)
                        // Skips drawing if the view now shows another message, whose key differs.
                        if (tvRightRule.tag == key) {
                            setDice(message.diceId, ivRightDice, tvRightRule, message.rule)
                        }
                    }
                }.start()
            }
       } else {
            val ivLeftDice: ImageView = holder.getView(R.id.ivLeftDice)
            val tvLeftRule: TextView = holder.getView(R.id.tvLeftRule)
           holder.setGone(R.id.clRight,true)
           holder.setVisible(R.id.clLeft,true)
            tvLeftRule.text = ""
            tvLeftRule.tag = key
           val b = SPUtils.getBoolean(context, key)
            if (b) {
                setDice(message.diceId, ivLeftDice, tvLeftRule, message.rule)
            }else {
                GlideImageLoader.loadImage(ivLeftDice, R.mipmap.dice_anim)
                object : CountDownTimer(2000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }
                    override fun onFinish() {
                        SPUtils.put(context, key, true)
                        if (tvLeftRule.tag == key) {
                            setDice(message.diceId, ivLeftDice, tvLeftRule, message.rule)
                        }
                    }
                }.start()
            }
        }
    }

    fun setDice(diceId: Int, ivDice: ImageView, tvRule: TextView, rule: String) {
        // Out-of-range ids fall back to face 1, e.g. 0 or 7 shows index 0, while 4 shows index 3.
        if (1 > diceId || 6 < diceId) {
            ivDice.setImageResource(diceList.get(0))
        } else {
            ivDice.setImageResource(diceList.get(diceId - 1))
        }
        tvRule.text = rule
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_dice_game_play
    }

    override fun isShowBubble(): Boolean {
        return false
    }
}
