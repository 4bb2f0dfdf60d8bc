/*
 * Renders a topic PK chat-room message as a card with a title, red and blue sides and a per-vote
 * coin cost, and turns taps on its vote icons into paid votes. inflateContentView fills the
 * right-hand card for messages this user sent and the left-hand card for received ones.
 * onItemChildClick attaches listeners to the four vote icons, and each listener calls vote with
 * the red or blue option id from the attachment. vote sends the request through ChatRepository
 * while the isRequest flag is set. On success it toasts and posts a tip to the room; on failure it
 * toasts, or opens RechargeCoinDialog when the balance is short.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.TopicPkMessage
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.pay.coin.RechargeCoinDialog
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ToastUtil

class TopicPkChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {
    /**
     * Computed on first use from the runtime class name, and used only as the log tag when a vote
     * icon is tapped.
     */
    private val TAG: String by lazy { javaClass.simpleName }
    private lateinit var clRight: ConstraintLayout
    private lateinit var tvRightTitle: TextView
    private lateinit var tvRightRedTitle: TextView
    private lateinit var tvRightBlueTitle: TextView
    private lateinit var tvRightQbVal: TextView
    private lateinit var ivRightRedVote: ImageView
    private lateinit var ivRightBlueVote: ImageView
    private lateinit var clLeft: ConstraintLayout
    private lateinit var tvLeftTitle: TextView
    private lateinit var tvLeftRedTitle: TextView
    private lateinit var tvLeftBlueTitle: TextView
    private lateinit var tvLeftQbVal: TextView
    private lateinit var ivLeftRedVote: ImageView
    private lateinit var ivLeftBlueVote: ImageView
    /**
     * True from the moment vote sends a request until either callback runs; while it is set, taps
     * on any vote icon handled by this provider instance are dropped.
     */
    private var isRequest = false

    override val itemViewType: Int get() {
        return CustomAttachmentType.TopicPkMessage.value
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_topic_pk
    }

    override fun isShowBubble(): Boolean {
        // 隐藏气泡背景
        return false
    }

    override fun inflateContentView() {
        clRight = holder.getView(R.id.clRight)
        tvRightTitle = holder.getView(R.id.tvRightTitle)
        tvRightRedTitle = holder.getView(R.id.tvRightRedTitle)
        tvRightBlueTitle = holder.getView(R.id.tvRightBlueTitle)
        tvRightQbVal = holder.getView(R.id.tvRightQbVal)
        ivRightRedVote = holder.getView(R.id.ivRightRedVote)
        ivRightBlueVote = holder.getView(R.id.ivRightBlueVote)
        clLeft = holder.getView(R.id.clLeft)
        tvLeftTitle = holder.getView(R.id.tvLeftTitle)
        tvLeftRedTitle = holder.getView(R.id.tvLeftRedTitle)
        tvLeftBlueTitle = holder.getView(R.id.tvLeftBlueTitle)
        tvLeftQbVal = holder.getView(R.id.tvLeftQbVal)
        ivLeftRedVote = holder.getView(R.id.ivLeftRedVote)
        ivLeftBlueVote = holder.getView(R.id.ivLeftBlueVote)

        // The cast throws if the attachment is not a TopicPkMessage; this provider declares the
        // TopicPkMessage view type.
        val message = message.attachment as TopicPkMessage
        // Sent messages use the right-hand card and received ones the left; the other card is set
        // to GONE so a recycled holder never shows both.
        if (!isReceivedMessage) {
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE
            // Titles longer than 27 characters are cut to 25 plus an ellipsis, so a 30-character
            // title shows as 28 characters, while a 27-character title is shown whole.
            if (message.title.length > 27) {
                tvRightTitle.text = message.title.subSequence(0, 25).toString() + "..."
            } else {
                tvRightTitle.text = message.title
            }
            tvRightRedTitle.text = message.redTitle
            tvRightBlueTitle.text = message.blueTitle
            // qbVal is the coin cost of one vote, so 5 renders as "5浅币/次".
            tvRightQbVal.text = "${message.qbVal}浅币/次"
        } else {
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE
            if (message.title.length > 27) {
                tvLeftTitle.text = message.title.subSequence(0, 25).toString() + "..."
            } else {
                tvLeftTitle.text = message.title
            }
            tvLeftRedTitle.text = message.redTitle
            tvLeftBlueTitle.text = message.blueTitle
            tvLeftQbVal.text = "${message.qbVal}浅币/次"
        }
    }

    /**
     * Red buttons vote for redId and blue buttons for blueId on both sides, of the attachment of
     * data, which also supplies the uuid and session.
     */
    override fun onItemChildClick(holder: BaseViewHolder, data: ChatRoomMessage) {
        // Listeners are set again on each call and capture this data and its attachment, so each
        // icon votes for the message currently bound to this holder.
        val msg = data.attachment as TopicPkMessage
        // 注意这里是holder.getView获取控件
        holder.getView<ImageView>(R.id.ivRightRedVote).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LogUtil.d(TAG, "话题PK投票:" + data.uuid)
                vote(msg.qbVal, msg.redId, data, true, msg.pkId)
            }
        })
        holder.getView<ImageView>(R.id.ivRightBlueVote).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LogUtil.d(TAG, "话题PK投票:" + data.uuid)
                vote(msg.qbVal, msg.blueId, data, false, msg.pkId)
            }

        })
        holder.getView<ImageView>(R.id.ivLeftRedVote).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LogUtil.d(TAG, "话题PK投票:" + data.uuid)
                vote(msg.qbVal, msg.redId, data, true, msg.pkId)
            }
        })
        holder.getView<ImageView>(R.id.ivLeftBlueVote).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LogUtil.d(TAG, "话题PK投票:" + data.uuid)
                vote(msg.qbVal, msg.blueId, data, false, msg.pkId)
            }
        })
    }

    /**
     * optionId is the value sent to the server; qbVal and isRed only shape the analytics events,
     * toasts and tip text, and message supplies the session the tip is posted to.
     */
    private fun vote(qbVal: Int, optionId: Int, message: ChatRoomMessage, isRed: Boolean, pkId: Int) {
        // A tap while a vote is pending returns here, before any analytics event is recorded.
        if (isRequest) {
            return
        }

        if (isRed) {
            MobClickAgentUtil.onEvent(context, "740", "红方-点击投票")
        } else {
            MobClickAgentUtil.onEvent(context, "740", "蓝方-点击投票")
        }

        // Set before the request so a quick second tap is ignored; both callbacks reset it before
        // doing anything else.
        isRequest = true

        ChatRepository.getInstance().topicPkVote(optionId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                isRequest = false
                // The deducted amount shown is the attachment's qbVal, not a value read from the
                // response.
                ToastUtil.showShort(context, "投票成功，-${qbVal}浅币")
                if (isRed) {
                    MobClickAgentUtil.onEvent(context, "740", "红方-投票成功")
                } else {
                    MobClickAgentUtil.onEvent(context, "740", "蓝方-投票成功")
                }

                // The tip joins UserInfo's nickname with the red or blue success text, and it is
                // sent to the room given by the voted message's sessionId.
                val tip: String

                if (isRed) {
                    tip = UserInfo.getUserInfo().nickname + "投票成功，选择红方"
                } else {
                    tip = UserInfo.getUserInfo().nickname + "投票成功，选择蓝方"
                }
                NIMClientChatRoomEx.sendTopicPkTipMessage(message.sessionId, tip)
            }

            override fun onFailure(throwable: Throwable) {
                // Cleared before branching, so both the recharge path and the generic toast leave
                // voting enabled again.
                isRequest = false
                // Only a ResponseException with status 560300 leads to recharge. Every other failure
                // clears the flag and shows a short toast.
                if (throwable is ResponseException) {
                    // 余额不足（560300）时引导充值
                    if (throwable.statusCode == 560300) {
                        MobClickAgentUtil.onEvent(context, "740", "浅币不足弹窗-去充值")
                        ToastUtil.showShort(context, "浅币不足，请充值~")
                        RechargeCoinDialog(context).show()
                        // Returning here keeps the generic failure toast from showing on top of
                        // the recharge prompt.
                        return
                    }
                }
                ToastUtil.showShort(context, "投票失败，请稍后重试")
            }
        })
    }
}
