/*
 * Renders a chat room dice-game sponsor message and lets the user throw the dice from it.
 * inflateContentView looks up a local DiceGameInfo row for this dice id and the current user. It
 * shows the right-hand block for the user's own messages and the left-hand block for received
 * ones, and the lookup result picks the dice image and label. onItemChildClick wires the dice and
 * rule views. A throw calls playDiceGame, and only on success does it store a DiceGameInfo row and
 * switch to the thrown image and label, so a later inflate finds the row and shows the same state.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.greendao.DiceGameInfoDao
import com.zhy.qianyan.im.bean.DiceGameInfo
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.GameDiceSponsorMessage
import com.zhy.qianyan.im.ui.DiceRuleDialog
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil

class GameDiceSponsorChatRoomMessageItemProvider: ChatRoomMessageBaseItemProvider() {
    /**
     * Built lazily from the runtime class name and used only as the log tag.
     */
    private val TAG by lazy { this.javaClass.simpleName }
    
    /**
     * Ties this provider to GameDiceSponsorMessage attachments, which is what the casts in both
     * methods rely on.
     */
    override val itemViewType: Int get() {
        return CustomAttachmentType.GameDiceSponsorMessage.value
    }

    override fun inflateContentView() {
        // The cast throws ClassCastException if the attachment is any other type.
        val diceGameInfo = message.attachment as GameDiceSponsorMessage
        val diceGameInfoDao = MainApplication.getInstances().greenDaoSession.diceGameInfoDao

        // Stays false unless the lookup below finds a row, so the default display is the
        // not-thrown state.
        var isSelectDouble = false
        // If the query throws, the error is swallowed and the dice shows as not thrown.
        try {   //查询当前状态下用户是否投掷了色子
            // Both conditions must match. limit(1) keeps unique() from failing when duplicate rows
            // exist for the same dice and user.
            val diceGameInfoQuery =
                diceGameInfoDao.queryBuilder()
                .where(
                    DiceGameInfoDao.Properties.DiceId.eq(diceGameInfo.id),
                    DiceGameInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId))
                ?.limit(1)?.unique()
            isSelectDouble = diceGameInfoQuery != null   //查询已经投掷
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // Both blocks come from the same layout and only one is shown. Visibility is set on both
        // each time because a reused holder may still carry the other side's state.
        val clLeft: ConstraintLayout = holder.getView(R.id.clLeft)
        val clRight: ConstraintLayout = holder.getView(R.id.clRight)

        // Own messages use the right-hand views and received ones use the left-hand views. The two
        // branches differ only in which view ids they fill.
        if (!isReceivedMessage) {   //自己发送
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE
            holder.setText(R.id.tvRightTitle, diceGameInfo.content)
            val ivRightDice = holder.getView<ImageView>(R.id.ivRightDice)
            val tvRightPlay = holder.getView<TextView>(R.id.tvRightPlay)
            if (!isSelectDouble) {
                ivRightDice.setImageResource(R.mipmap.dice_game_sponsor_normal_icon)
                tvRightPlay.setText("点击骰子玩一下")
            } else {
                ivRightDice.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                tvRightPlay.setText("已投掷")
            }
        } else {
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE
            holder.setText(R.id.tvLeftTitle, diceGameInfo.content)
            val ivLeftDice = holder.getView<ImageView>(R.id.ivLeftDice)
            val tvLeftPlay = holder.getView<TextView>(R.id.tvLeftPlay)
            if (!isSelectDouble) {
                ivLeftDice.setImageResource(R.mipmap.dice_game_sponsor_normal_icon)
                tvLeftPlay.setText("点击骰子玩一下")
            } else {
                ivLeftDice.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                tvLeftPlay.setText("已投掷")
            }
        }
    }

    override fun onItemChildClick(holder: BaseViewHolder, data: ChatRoomMessage) {
        LogUtil.d(TAG, "骰子游戏:${JSONObject.toJSON(data)}")
        val diceGameInfo = data.attachment as GameDiceSponsorMessage
        LogUtil.d(TAG, "骰子游戏信息:${JSONObject.toJSON(diceGameInfo)}")

        // Both labels are looked up up front so the click handlers can read and change them after
        // this method returns.
        val tvLeftPlay = holder.getView<TextView>(R.id.tvLeftPlay)
        val tvRightPlay = holder.getView<TextView>(R.id.tvRightPlay)
        // A single local captured by both dice listeners, so a request from either side blocks the
        // other until its callback resets the flag.
        var isRequest = false

        val diceGameInfoDao = MainApplication.getInstances().greenDaoSession.diceGameInfoDao

        // The listeners are attached here, when this method runs, rather than in
        // inflateContentView.
        val ivRightDice = holder.getView<ImageView>(R.id.ivRightDice)
        ivRightDice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                LogUtil.d(TAG, "点击投掷右边骰子:${JSONObject.toJSON(data)}")
                // The label text acts as the thrown marker, so once it reads the thrown text
                // further clicks return without a request.
                if ("已投掷" == tvRightPlay.text) {
                    LogUtil.d(TAG, "右边骰子已投掷")
                    return
                }

                if (isRequest) {
                    LogUtil.d(TAG, "右边骰子正在请求中")
                    return
                }

                // Set before the network call so repeated taps during the request are ignored.
                isRequest = true

                MobClickAgentUtil.onEvent(context, "742", "聊天室-掷骰子消息")

                // The session id gets a prefix, so a session "123" is sent as "city_123".
                val cityId = "city_" + data.sessionId
                ChatRepository.getInstance().playDiceGame(
                    diceGameInfo.id,
                    cityId,
                    object : OnRepositoryCallback<BaseApiBean> {
                        override fun onSuccess(response: BaseApiBean) {
                            LogUtil.d(TAG, "右边投掷成功")
                            // A null id lets greenDAO assign the key. The stored dice id and user
                            // id pair is what inflateContentView queries on the next bind.
                            diceGameInfoDao.insertOrReplace(DiceGameInfo(null, diceGameInfo.id, UserInfo.getUserInfo().userId))
                            ivRightDice.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                            tvRightPlay.setText("已投掷")

                            MobClickAgentUtil.onEvent(context, "742", "投掷成功")

                            // The flag is cleared last on success. Further taps are already
                            // stopped by the label check above.
                            isRequest = false
                        }

                        // On failure nothing is stored and the view stays unthrown, so clearing
                        // the flag allows another try.
                        override fun onFailure(e: Throwable) {
                            LogUtil.d(TAG, "右边投掷失败:$e")
                            isRequest = false
                        }
                    })
            }
        })

        // Mirrors the right-hand handler for the left-hand views, sharing the same flag, DAO and
        // cityId rule.
        val ivLeftDice = holder.getView<ImageView>(R.id.ivLeftDice)
        ivLeftDice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                LogUtil.d(TAG, "点击投掷左边骰子:${JSONObject.toJSON(data)}")
                if ("已投掷" == tvLeftPlay.text) {
                    LogUtil.d(TAG, "左边骰子已投掷")
                    return
                }

                if (isRequest) {
                    LogUtil.d(TAG, "左边骰子正在请求中")
                    return
                }

                isRequest = true

                MobClickAgentUtil.onEvent(context, "742", "聊天室-掷骰子消息")

                val cityId = "city_" + data.sessionId
                ChatRepository.getInstance().playDiceGame(
                    diceGameInfo.id,
                    cityId,
                    object : OnRepositoryCallback<BaseApiBean> {
                        override fun onSuccess(response: BaseApiBean) {
                            LogUtil.d(TAG, "左边投掷成功")
                            // Stores the same dice id and user id row as the right-hand success
                            // path, so either side marks the dice as thrown.
                            diceGameInfoDao.insertOrReplace(DiceGameInfo(null, diceGameInfo.id, UserInfo.getUserInfo().userId))
                            ivLeftDice.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                            tvLeftPlay.setText("已投掷")

                            MobClickAgentUtil.onEvent(context, "742", "投掷成功")

                            isRequest = false
                        }

                        override fun onFailure(e: Throwable) {
                            LogUtil.d(TAG, "左边投掷失败:$e")
                            isRequest = false
                        }
                    })
            }
        })

        // The rule dialog receives the dice image and label of its own side, together with the
        // same cityId and dice id used for a throw.
        val tvRightRule = holder.getView<TextView>(R.id.tvRightRule)
        tvRightRule.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                LogUtil.d(TAG, "点击查看骰子规则:${data.uuid}")
                MobClickAgentUtil.onEvent(context, "742", "查看规则")

                val cityId = "city_" + data.sessionId
                // The cityId is built the same way as in the throw handlers, so "123" becomes
                // "city_123" here as well.
                DiceRuleDialog(context, cityId, diceGameInfo.id, ivRightDice, tvRightPlay).show()
            }
        })

        val tvLeftRule = holder.getView<TextView>(R.id.tvLeftRule)
        tvLeftRule.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                LogUtil.d(TAG, "点击查看骰子规则:${data.uuid}")
                MobClickAgentUtil.onEvent(context, "742", "查看规则")

                val cityId = "city_" + data.sessionId
                DiceRuleDialog(context, cityId, diceGameInfo.id, ivLeftDice, tvLeftPlay).show()
            }
        })
    }

    /**
     * This layout holds both the left and right blocks that the two methods switch between.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_dice_game_sponsor
    }

    /**
     * The layout draws its own blocks, so the base bubble is turned off.
     */
    override fun isShowBubble(): Boolean {
        return false
    }
}
