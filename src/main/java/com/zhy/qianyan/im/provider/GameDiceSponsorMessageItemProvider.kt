/*
 * Renders a dice-game sponsor chat message and lets the current user throw that dice once. The
 * card is drawn on the right for the user's own messages and on the left for received ones.
 * Whether the dice was already thrown comes from a local table row matched on dice id plus current
 * user id. inflateContentView only sets the initial icon and label. The tap handlers are installed
 * only when onItemChildClick runs; a successful throw there saves that row, so later binds show
 * the thrown state.
 */
package com.zhy.qianyan.im.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.greendao.DiceGameInfoDao
import com.zhy.qianyan.im.bean.DiceGameInfo
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.GameDiceSponsorMessage
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.ui.DiceRuleDialog
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil

/** 对[GameDiceSponsorMessage]的布局和数据进行绑定 */
class GameDiceSponsorMessageItemProvider : MessageBaseItemProvider() {

    /**
     * Log tag taken lazily from the runtime class's simple name and shared by every log call
     * below.
     */
    private val TAG: String by lazy { javaClass.simpleName }

    override fun getContentLayoutId() = R.layout.im_item_msg_dice_game_sponsor

    /**
     * The custom attachment type's value serves as the view type of the items this provider draws.
     */
    override val itemViewType get() = CustomAttachmentType.GameDiceSponsorMessage.value

    /**
     * No bubble is drawn; the layout supplies its own card for both sides.
     */
    override fun isShowBubble() = false

    override fun inflateContentView() {

        // The cast assumes the attachment is a GameDiceSponsorMessage; any other attachment type
        // throws ClassCastException here.
        val attachment = message.attachment as GameDiceSponsorMessage

        val diceGameInfoDao = MainApplication.getInstances().greenDaoSession.diceGameInfoDao
        // A null value stands for not thrown by this user; a found row stands for thrown.
        var diceGameInfo: DiceGameInfo? = null
        try {
            // Matches on both the dice id and the current user, so each user's throw is tracked
            // separately. If the query throws, diceGameInfo stays null and the dice shows as not
            // yet thrown.
            diceGameInfo = diceGameInfoDao.queryBuilder()
                .where(DiceGameInfoDao.Properties.DiceId.eq(attachment.id), DiceGameInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId))
                ?.limit(1)?.unique()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val clLeft = holder.getView<ConstraintLayout>(R.id.clLeft)
        val clRight = holder.getView<ConstraintLayout>(R.id.clRight)

        // Only one of the two cards is visible at a time; both are set on every bind because
        // holders are reused, so a stale visibility would otherwise remain.
        if (!isReceivedMessage) {

            //右边是我发起的
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE

            holder.setText(R.id.tvRightTitle, attachment.content)

            val ivRightDice = holder.getView<ImageView>(R.id.ivRightDice)
            val tvRightPlay = holder.getView<TextView>(R.id.tvRightPlay)
            // Same two states as the left card: normal icon with a tap prompt when no row exists,
            // selected icon with the thrown label once a row exists.
            if (diceGameInfo == null) {
                ivRightDice.setImageResource(R.mipmap.dice_game_sponsor_normal_icon)
                tvRightPlay.text = "点击骰子玩一下"
            } else {
                ivRightDice.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                tvRightPlay.text = "已投掷"
            }

        } else {

            //左边是别人发的
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE

            holder.setText(R.id.tvLeftTitle, attachment.content)

            val ivLeftDice = holder.getView<ImageView>(R.id.ivLeftDice)
            val tvLeftPlay = holder.getView<TextView>(R.id.tvLeftPlay)
            if (diceGameInfo == null) {
                ivLeftDice.setImageResource(R.mipmap.dice_game_sponsor_normal_icon)
                tvLeftPlay.text = "点击骰子玩一下"
            } else {
                ivLeftDice.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                tvLeftPlay.text = "已投掷"
            }
        }

    }

    /**
     * Wires the dice taps and rule taps on both cards for this message, sharing one fresh lookup
     * result and one in-flight flag between them.
     */
    protected override fun onItemChildClick(holder: BaseViewHolder, data: IMMessage) {

        LogUtil.d(TAG, "骰子游戏:${JSONObject.toJSON(data)}")

        val attachment = data.attachment as GameDiceSponsorMessage

        LogUtil.d(TAG, "骰子游戏信息:${JSONObject.toJSON(attachment)}")

        val tvRightPlay = holder.getView<TextView>(R.id.tvRightPlay)
        val tvLeftPlay = holder.getView<TextView>(R.id.tvLeftPlay)

        // Captured by both dice handlers, so a pending throw from either side blocks another tap
        // on either side until the callback clears it.
        var isRequest = false

        val diceGameInfoDao = MainApplication.getInstances().greenDaoSession.diceGameInfoDao
        // Repeats the lookup from inflateContentView; it is a var so a successful throw can set it
        // and later taps in this binding see the dice as thrown.
        var diceGameInfo: DiceGameInfo? = null
        try {
            diceGameInfo = diceGameInfoDao.queryBuilder()
                .where(DiceGameInfoDao.Properties.DiceId.eq(attachment.id), DiceGameInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId))
                ?.limit(1)?.unique()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // For team sessions the session id is mapped to a group id through the cache; for other
        // sessions the session id itself is sent as the group id.
        val groupId = if (data.sessionType == SessionTypeEnum.Team) {
            IMUserAndTeamCache.getGroupIdByTid(data.sessionId)
        } else {
            data.sessionId
        }

        val ivRightDice = holder.getView<ImageView>(R.id.ivRightDice)
        // Each tap goes through two guards, already thrown and request pending, before any event
        // is logged or any request is sent.
        ivRightDice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                LogUtil.d(TAG, "点击投掷右边骰子:${JSONObject.toJSON(data)}")

                // diceGameInfo is the row read when these handlers were installed, or the row saved
                // by a successful throw; a non-null value means this user already threw this dice.
                if (diceGameInfo != null) {
                    LogUtil.d(TAG, "右边骰子已投掷")
                    return
                }

                if (isRequest) {
                    LogUtil.d(TAG, "右边骰子正在请求中")
                    return
                }

                // Set before the request starts so a quick second tap returns at the pending check
                // instead of sending a duplicate throw.
                isRequest = true
                MobClickAgentUtil.onEvent(
                    context,
                    "742",
                    "聊天室-掷骰子消息"
                )

                // The request sends the dice id and the resolved group id; the UI and local row
                // change only in onSuccess.
                ChatRepository.getInstance()
                    .playDiceGame(attachment.id, groupId, object : OnRepositoryCallback<BaseApiBean> {

                        override fun onSuccess(response: BaseApiBean) {
                            LogUtil.d(TAG, "右边投掷成功")
                            // Stores the row and assigns it to diceGameInfo in one expression, so
                            // both this binding's guard and any later inflateContentView treat the
                            // dice as thrown.
                            diceGameInfoDao.insertOrReplace(
                                DiceGameInfo(null, attachment.id, UserInfo.getUserInfo().userId).also { diceGameInfo = it }
                            )
                            ivRightDice.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                            tvRightPlay.text = "已投掷"

                            MobClickAgentUtil.onEvent(context, "742", "投掷成功")

                            // Cleared only after the row and views are updated, so no tap can slip
                            // in between.
                            isRequest = false
                        }

                        override fun onFailure(throwable: Throwable) {
                            LogUtil.d(TAG, "右边投掷失败:$throwable")
                            // On failure nothing is stored and diceGameInfo stays null, so
                            // clearing the flag lets the user tap again and retry.
                            isRequest = false
                        }
                    })
            }
        })

        val ivLeftDice = holder.getView<ImageView>(R.id.ivLeftDice)
        // Mirrors the right-side handler for received messages, writing the same row and updating
        // the left-side views.
        ivLeftDice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                LogUtil.d(TAG, "点击投掷左边骰子:${JSONObject.toJSON(data)}")

                if (diceGameInfo != null) {
                    LogUtil.d(TAG, "左边骰子已投掷")
                    return
                }

                if (isRequest) {
                    LogUtil.d(TAG, "左边骰子正在请求中")
                    return
                }

                isRequest = true
                MobClickAgentUtil.onEvent(
                    context,
                    "742",
                    "聊天室-掷骰子消息"
                )

                ChatRepository.getInstance()
                    .playDiceGame(attachment.id, groupId, object : OnRepositoryCallback<BaseApiBean> {

                        override fun onSuccess(response: BaseApiBean) {

                            LogUtil.d(TAG, "左边投掷成功")
                            diceGameInfoDao.insertOrReplace(
                                DiceGameInfo(null, attachment.id, UserInfo.getUserInfo().userId).also { diceGameInfo = it }
                            )
                            ivLeftDice.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                            tvLeftPlay.text = "已投掷"

                            MobClickAgentUtil.onEvent(context, "742", "投掷成功")

                            // Cleared last, after the row, icon and label are updated.
                            isRequest = false
                        }

                        override fun onFailure(throwable: Throwable) {
                            LogUtil.d(TAG, "左边投掷失败:$throwable")
                            // Same retry behavior as the right side: the flag is cleared and no
                            // row is written.
                            isRequest = false
                        }
                    })
            }
        })

        // Every tap opens a new rule dialog, passing the group id, the dice id and the right-side
        // dice image and label.
        val tvRightRule = holder.getView<TextView>(R.id.tvRightRule)
        tvRightRule.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LogUtil.d(TAG, "点击查看骰子规则:${data.uuid}")
                MobClickAgentUtil.onEvent(context, "742", "查看规则")
                DiceRuleDialog(context, groupId, attachment.id, ivRightDice, tvRightPlay).show()
            }
        })

        // Same as the right rule tap, but the dialog gets the left-side dice image and label.
        val tvLeftRule = holder.getView<TextView>(R.id.tvLeftRule)
        tvLeftRule.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LogUtil.d(TAG, "点击查看骰子规则:${data.uuid}")
                MobClickAgentUtil.onEvent(context, "742", "查看规则")
                DiceRuleDialog(context, groupId, attachment.id, ivLeftDice, tvLeftPlay).show()
            }
        })

    }
}
